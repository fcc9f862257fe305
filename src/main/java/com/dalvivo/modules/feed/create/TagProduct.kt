/*
 * A product tag placed on a photo; Gson maps it under the listed JSON keys, and it is
 * Serializable.
 */
package com.dalvivo.modules.feed.create

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TagProduct(
    @SerializedName("productId")
    val productId: String,
    @SerializedName("productName")
    val productName: String,
    @SerializedName("positionX")
    val x: Float,
    @SerializedName("positionY")
    val y: Float,
    @SerializedName("order")
    var order: Int = 0,

    @SerializedName("sale_price")
    var salePrice: Long = 0L,

    @SerializedName("before_sale_price")
    var beforeSalePrice: Long = 0L,

    var images: List<String>?
) : Serializable
