/*
 * One media item of a post: a link that is either a URL or a file path, plus its tagged products.
 */
package com.dalvivo.modules.feed.create

import java.io.Serializable

class MediaLink(
    var link: String,
    var type: MediaType = MediaType.URL,
    var id: String? = null,
    var products: ArrayList<TagProduct> = arrayListOf(),
    var localColor: Int? = null,
) : Serializable {
    enum class MediaType {
        URL, PATH
    }
}
