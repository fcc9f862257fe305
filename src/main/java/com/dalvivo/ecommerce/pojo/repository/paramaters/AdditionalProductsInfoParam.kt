/*
 * Item id and quantity under snake_case keys; both default to null, which default Gson omits.
 */
package com.dalvivo.ecommerce.pojo.repository.paramaters

import com.google.gson.annotations.SerializedName

data class AdditionalProductsInfoParam(
    @SerializedName(value = "item_id")
    var itemID: String? = null,
    @SerializedName(value = "quantity")
    var quantity: Int? = null
)
