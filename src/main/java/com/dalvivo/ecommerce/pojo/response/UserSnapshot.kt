/*
 * Pairs user and shop IDs read by Gson, defaulting to empty strings.
 */
package com.dalvivo.ecommerce.pojo.response

import com.google.gson.annotations.SerializedName

data class UserSnapshot(
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("shop_id")
    val shopId: String = ""
)
