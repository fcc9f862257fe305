/*
 * Names a product option type and lists its allowed values under snake_case JSON keys, in a list
 * that can be changed in place.
 */
package com.dalvivo.seller.pojo.repository.paramaters

import com.google.gson.annotations.SerializedName

data class OptionTypeObject (
        @SerializedName("name")
        val name: String,
        @SerializedName("option_values")
        val optionValues: MutableList<OptionValueObject>
)
