/*
 * Group-buy creation request. Gson annotations map camelCase properties to snake_case JSON keys,
 * times are passed as strings, and products as full GroupBuyProduct objects.
 */
package com.dalvivo.seller.pojo.repository.paramaters

import com.google.gson.annotations.SerializedName
import com.dalvivo.seller.pojo.model.GroupBuyProduct

class CreateGroupBuyParam(
    @SerializedName("name")
    val name: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("start_time")
    val startTime: String,
    @SerializedName("end_time")
    val endTime: String,
    @SerializedName("discount_type")
    val discountType: String,
    @SerializedName("products")
    val products: List<GroupBuyProduct>
)
