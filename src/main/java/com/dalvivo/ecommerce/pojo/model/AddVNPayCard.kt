/*
 * Gson model of an add-card response, holding its response code and URL.
 */
package com.dalvivo.ecommerce.pojo.model

import com.google.gson.annotations.SerializedName

data class AddVNPayCard(
    @SerializedName("RspCode") val rspCode: String? = null,
    @SerializedName("url") val url: String? = null,
)
