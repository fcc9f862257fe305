/*
 * Binds a category info id to its list of string values, using the snake_case JSON names shown.
 */
package com.dalvivo.seller.pojo.repository.paramaters

import com.google.gson.annotations.SerializedName

data class ProductDetailObject (
        @SerializedName("category_info_id")
        val categoryInfoId: String,
        @SerializedName("values")
        val values: List<String>)
