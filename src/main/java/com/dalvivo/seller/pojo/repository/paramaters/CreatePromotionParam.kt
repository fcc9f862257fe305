/*
 * Promotion creation request serialized by Gson with snake_case keys. Unlike the group-buy
 * request, its products are plain strings.
 */
package com.dalvivo.seller.pojo.repository.paramaters

import com.google.gson.annotations.SerializedName

class CreatePromotionParam(
    @SerializedName("name")
    val name: String,
    @SerializedName("start_time")
    val startTime: String,
    @SerializedName("end_time")
    val endTime: String,
    @SerializedName("discount")
    val discount: Int,
    @SerializedName("limit_quantity")
    val limitQuantity: Int,
    @SerializedName("products")
    val products: List<String>
)
