/*
 * Holds uploaded media returned by FeedService.uploadImagesFeed: an image list, an optional video,
 * and a post type string.
 */
package com.dalvivo.pojo.response

import com.dalvivo.pojo.models.Media

class UploadMediaResponse {
    var images:List<Media>? = null
    var video : Media ?= null
    var typePost: String = ""
}
