/*
 * Request body for one returned item. Gson writes each field under its SerializedName key.
 */
package com.dalvivo.ecommerce.pojo.repository.paramaters

import com.google.gson.annotations.SerializedName

data class CreateReturnOrderItemParam(
    @SerializedName("item_id")
    val itemId: String,
    @SerializedName("reasons")
    val reasons: List<Int>,
    @SerializedName("images")
    val images: List<String>? = null,
    @SerializedName("video")
    val video: String? = null,
)
