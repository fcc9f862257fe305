/*
 * Gson request body of product, quantity and optional variant; default Gson omits variant_id when
 * null.
 */
package com.dalvivo.ecommerce.pojo.repository.paramaters

import com.google.gson.annotations.SerializedName

data class AddProductToCartParam(
    @SerializedName("product_id")
    var productId: String,
    @SerializedName("quantity")
    var quantity: Int,
    @SerializedName("variant_id")
    var variationId: String?
)
