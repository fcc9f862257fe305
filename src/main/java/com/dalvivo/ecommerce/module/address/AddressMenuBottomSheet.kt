package com.dalvivo.ecommerce.module.address

import androidx.annotation.ColorInt

import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.common.widgets.hideTitle

/**
 * Two-option menu with no title. The "after" callbacks are no-ops, so each option runs only its
 * own callback.
 */
class AddressMenuBottomSheet(
    private val textOption1: String,
    @ColorInt
    private val colorOption1: Int,
    private val textOption2: String,
    @ColorInt
    private val colorOption2: Int,
    private val onOption1Callback: () -> Unit,
    private val onOption2Callback: () -> Unit,
    private val onCancelCallback: () -> Unit
) : SelectBottomSheetFragment(
    title = "",
    buttonUpText = textOption1,
    colorUpText = colorOption1,
    buttonDownText = textOption2,
    colorDownText = colorOption2,
    onButtonUp = onOption1Callback,
    onButtonDown = onOption2Callback,
    onAfterButtonUp = {},
    onAfterButtonDown = {},
    onClose = onCancelCallback
) {
    override fun init() {
        // Base setup runs first; the empty title is hidden only after it.
        super.init()
        hideTitle()
    }
}
