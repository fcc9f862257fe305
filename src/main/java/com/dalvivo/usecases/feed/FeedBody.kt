/*
 * Holds the fields shared by photo and video post bodies; Type maps each kind to the string code
 * sent as the post type.
 */
package com.dalvivo.usecases.feed

import com.dalvivo.modules.feed.create.MediaLink

open class FeedBody {
    var id: String? = null
    var content: String? = null
    var bodies: List<String>? = null
    var medias: List<MediaLink>? = null
    var colors: String = ""
    var categoryIds: List<String>? = null

    enum class Type(val value: String) {
        VIDEO("1"),
        IMAGE("2"),
    }
}
