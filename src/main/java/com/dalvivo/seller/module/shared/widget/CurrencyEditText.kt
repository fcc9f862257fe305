/*
 * Number-only text field whose CurrencyTextWatcher rewrites the text into the prefixed,
 * dot-grouped form, but only while the field holds focus. Edits made programmatically while
 * unfocused are left unformatted.
 */
package com.dalvivo.seller.module.shared.widget

import android.content.Context
import android.graphics.Rect
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.dalvivo.seller.R

open class CurrencyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyle) {

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    /**
     * One watcher instance per view, so the same object that is added on focus is the one removed
     * on blur.
     */
    protected var currencyTextWatcher = CurrencyTextWatcher(this)

    // The formatting watcher is only attached while the field has focus
    override fun onFocusChanged(
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            addTextChangedListener(currencyTextWatcher)
        } else {
            removeTextChangedListener(currencyTextWatcher)
        }
    }

    companion object {
        /**
         * The watcher both prepends this prefix and strips it back out before reparsing.
         */
        const val prefix: String = "₫ "
    }
}
