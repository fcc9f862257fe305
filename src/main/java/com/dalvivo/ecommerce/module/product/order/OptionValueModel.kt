/*
 * Wraps an option value with mutable selection and enabled flags, and gives a name that is never
 * null.
 */
package com.dalvivo.ecommerce.module.product.order

import com.dalvivo.ecommerce.pojo.model.OptionValue

data class OptionValueModel(
    val optionValue: OptionValue,
    var isSelected: Boolean = false,
    var isEnable: Boolean = true
) {
    val optionValueName: String
        get() = optionValue.name ?: ""
}
