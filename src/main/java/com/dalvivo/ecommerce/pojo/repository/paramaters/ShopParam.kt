/*
 * Pairs a shop id with its product ids, mapped by Gson to snake_case JSON keys.
 */
package com.dalvivo.ecommerce.pojo.repository.paramaters

import com.google.gson.annotations.SerializedName

data class ShopParam(
    @SerializedName("shop_id")
    val shopId: String,
    @SerializedName("products")
    val products: List<String>,
    @SerializedName("items")
    val items: List<String>? = null
)
