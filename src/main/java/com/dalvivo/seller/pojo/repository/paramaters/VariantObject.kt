/*
 * One product variant made of its option values, a quantity and a price held as a Long.
 */
package com.dalvivo.seller.pojo.repository.paramaters

import com.google.gson.annotations.SerializedName

data class VariantObject(
    @SerializedName("option_values")
    val option_values: List<OptionValuesVariantObject>,
    val quantity: Int,
    val price: Long
)
