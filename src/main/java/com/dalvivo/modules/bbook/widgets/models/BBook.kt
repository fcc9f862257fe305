/*
 * Serializable data holder for a book: an id read from the JSON key "_id", its scenes, media
 * strings, orientation, an autoplay flag and a length.
 */
package com.dalvivo.modules.bbook.widgets.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BBook : Serializable {
    @SerializedName("_id")
    var id: String? = null
    var templateId: String? = null
    var linkShare: String? = null
    var thumbnail: String? = null
    var scenes: List<Scene>? = null
    var music: String? = null
    var orientation: String? = null
    var autoPlay = true
    var length = 0L
}
