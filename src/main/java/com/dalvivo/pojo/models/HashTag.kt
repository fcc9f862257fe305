/*
 * Hashtag with its count, read by Gson with JSON "_id" mapped to id.
 */
package com.dalvivo.pojo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HashTag(
    val count:Int?,
    @SerializedName("_id")
    val id:String?,
    val tagName:String?):Serializable {
}
