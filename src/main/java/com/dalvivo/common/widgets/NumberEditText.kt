/*
 * An edit field that shows its digits grouped in threes with dots and returns the grouped text as
 * an Int. While the view has focus, CurrencyTextWatcher rewrites every edit: it strips spaces,
 * commas and dots, regroups the digits and moves the caret to the end. getValueInteger and
 * formatIntegerToNumberString read and produce the same format outside editing.
 */
package com.dalvivo.common.widgets

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import com.dalvivo.common.R
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

open class NumberEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    /**
     * A single watcher instance is kept so onFocusChanged can remove the exact object it added.
     */
    protected var currencyTextWatcher = CurrencyTextWatcher(this)

    open class CurrencyTextWatcher(private val editText: EditText) : TextWatcher {

        private var integerFormatter: DecimalFormat =
            DecimalFormat("#,###", DecimalFormatSymbols(Locale.US))

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(editable: Editable) {
            // Dots are removed along with the separators, so a typed decimal point is dropped and
            // "12.5" becomes 125.
            val userInput = editable.toString()
                .replace(" ".toRegex(), "")
                .replace("[,]".toRegex(), "")
                .replace("[.]".toRegex(), "")
            val integerString = if (userInput.isNotEmpty()) {
                formatInteger(userInput)
            } else {
                ""
            }

            // The listener is detached around setText, because setText would otherwise call
            // afterTextChanged again and recurse.
            editText.removeTextChangedListener(this)
            editText.setText(integerString)
            editText.setSelection(editText.text.length)
            editText.addTextChangedListener(this)
        }

        // US symbols produce commas, which are then swapped for dots. For example, "0012345"
        // parses as 12345, formats to "12,345" and returns "12.345".
        protected fun formatInteger(str: String): String {
            val parsed = BigDecimal(str)
            return integerFormatter.format(parsed)
                .replace(" ".toRegex(), "")
                .replace(",".toRegex(), ".")
        }
    }

    companion object{
        /**
         * Applies the same grouping to a fixed Int, so 1234567 gives "1.234.567". A negative value
         * keeps its minus sign.
         */
        fun formatIntegerToNumberString(value: Int): String {
            return DecimalFormat("#,###", DecimalFormatSymbols(Locale.US))
                .format(
                    BigDecimal(value)
                )
                .replace(" ".toRegex(), "")
                .replace(",".toRegex(), ".")
        }
    }

    /**
     * Reverses the dots the watcher inserted, so "1.234.567" reads as 1234567.
     */
    fun getValueInteger() : Int{
        return editableText.toString().replace(" ".toRegex(), "")
            .replace("[,]".toRegex(), "")
            .replace("[.]".toRegex(), "").run {
                // Empty text gives 0. Digit strings beyond Int range are capped at
                // Int.MAX_VALUE.
                if (isEmpty()) 0 else BigDecimal(this).min(BigDecimal(Int.MAX_VALUE)).toInt()
            }
    }


    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            // Formatting runs only while the view is focused, so text set programmatically while
            // unfocused is left as given.
            addTextChangedListener(currencyTextWatcher)
        } else {
            removeTextChangedListener(currencyTextWatcher)
        }
    }
}
