package com.dalvivo.pojo.models

import com.google.gson.annotations.SerializedName

/**
 * A category of bbook templates. JSON key "_id" fills id.
 */
data class BBookCategory(
    @SerializedName("_id")
    var id: String? = null,
    var title: String? = null
)
