package com.dalvivo.seller.pojo.response

import com.google.gson.annotations.SerializedName

/**
 * One section of a shop page as the server sends it: its type ("user", "banner", see
 * StaticSectionType), its place, and its data, parsed later according to the type.
 */
class StaticSectionResponse(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("order")
    val order: Int? = null,
    @SerializedName("data")
    val data: Any? = null
)
