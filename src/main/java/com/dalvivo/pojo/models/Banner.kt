package com.dalvivo.pojo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A banner of an explore category. JSON key "_id" fills id.
 */
class Banner : Serializable {
    @SerializedName("_id")
    var id: String? = null
    var image: String? = null
}
