/*
 * Holds a report's id, read by Gson from _id, plus content and a false-by-default isInputContent
 * flag.
 */
package com.dalvivo.pojo.models

import com.google.gson.annotations.SerializedName

data class Report(
    @SerializedName("_id")
    var id: String? = null,
    var content: String? = null,
    var isInputContent: Boolean = false
)
