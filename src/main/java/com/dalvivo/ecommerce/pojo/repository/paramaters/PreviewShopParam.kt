/*
 * Request body for a shop preview. It holds an optional address id, the shops to include and any
 * extra product info.
 */
package com.dalvivo.ecommerce.pojo.repository.paramaters

import com.google.gson.annotations.SerializedName

data class PreviewShopParam(
    @SerializedName("address_id")
    val addressId : String? = null,
    @SerializedName("list_shops")
    val shops: List<ShopParam>,
    @SerializedName("additional_products_info")
    val additionalProductsInfoParams: List<AdditionalProductsInfoParam>? = null
)
