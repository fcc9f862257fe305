/*
 * Shows a two-option selection sheet with no title. It passes an empty title to
 * SelectBottomSheetFragment and calls hideTitle after the base init has run.
 */
package com.dalvivo.ecommerce.module.address

import androidx.annotation.ColorInt

import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.common.widgets.hideTitle

class AddressMenuBottomSheet(
    private val textOption1: String = "",
    @ColorInt
    private val colorOption1: Int = 0,
    private val textOption2: String = "",
    @ColorInt
    private val colorOption2: Int = 0,
    private val onOption1Callback: () -> Unit = {},
    private val onOption2Callback: () -> Unit = {},
    private val onCancelCallback: () -> Unit = {}
) : SelectBottomSheetFragment(
    title = "",
    textOption1 = textOption1,
    colorOption1 = colorOption1,
    textOption2 = textOption2,
    colorOption2 = colorOption2,
    onOption1Callback = onOption1Callback,
    onOption2Callback = onOption2Callback,
    onCancelCallback = onCancelCallback
) {
    override fun init() {
        super.init()
        hideTitle()
    }
}
