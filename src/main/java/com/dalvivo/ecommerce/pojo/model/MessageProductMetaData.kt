/*
 * Holds the product card data of a chat message under the JSON names Gson reads. @Parcelize
 * generates the Parcelable code from the constructor properties. Prices come both as Float values
 * and as String fields.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The product card a buyer sends into a chat (a "customize" message holds its JSON).
 */
@Parcelize
class MessageProductMetaData(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("product_id")
    var productId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("sale_price_value")
    var salePriceValue: Float? = null,
    @SerializedName("before_sale_price_value")
    var beforeSalePriceValue: Float? = null,
    @SerializedName("discount_percent")
    var discountPercent: Int? = null,
    @SerializedName("before_sale_price")
    var beforeSalePrice: String? = null,
    @SerializedName("sale_price")
    var salePrice: String? = null,
    @SerializedName("order_id")
    var orderId: String? = null,
    @SerializedName("shop_id")
    var shopId: String? = null
) : Parcelable {
    /**
     * Reads productId, so code that asks for an id gets the product's id. It has no backing field,
     * so Gson does not serialize it and it is not parcelled.
     */
    val id: String?
        get() = productId
}
