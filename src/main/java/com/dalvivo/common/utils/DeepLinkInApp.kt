/*
 * Builds an ACTION_VIEW intent whose URI is the fixed scheme, then "://", then the given path.
 */
package com.dalvivo.common.utils

import android.content.Intent
import android.net.Uri

object DeepLinkInApp {
    const val SCHEME = "bidu-app"

    fun getIntentDeepLink(paths: String): Intent {
        val linkKey = "$SCHEME://$paths"
        return Intent(Intent.ACTION_VIEW, Uri.parse(linkKey));
    }
}
