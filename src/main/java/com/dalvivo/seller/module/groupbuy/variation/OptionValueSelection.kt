/*
 * Wraps an option value with mutable selection and enabled flags, and gives it a non-null display
 * name.
 */
package com.dalvivo.seller.module.groupbuy.variation

import com.dalvivo.common.ext.EMPTY
import com.dalvivo.seller.pojo.model.OptionValue

data class OptionValueSelection(
    val optionValue: OptionValue,
    var isSelected: Boolean = false,
    var isEnable: Boolean = true
) {
    val optionValueName: String
        get() = optionValue.name ?: String.EMPTY
}
