/*
 * Video post body with file ids, uris and urls; type defaults to VIDEO.
 */
package com.dalvivo.usecases.feed

import android.net.Uri

class FeedVideoBody(
    var ids: List<String>? = null,
    var uris: List<Uri>? = null,
    var urls: List<String>? = null,
    var type: FeedBody.Type = FeedBody.Type.VIDEO,
) : FeedBody()
