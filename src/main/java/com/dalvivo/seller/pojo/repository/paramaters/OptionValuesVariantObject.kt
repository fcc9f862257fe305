package com.dalvivo.seller.pojo.repository.paramaters

import com.google.gson.annotations.SerializedName

/**
 * One option value of a variant as the product body sends it: only its name.
 */
data class OptionValuesVariantObject(
    @SerializedName("name")
    val name: String
)
