/*
 * An EditText for whole numbers that, while focused, rewrites its text as dot-grouped digits, e.g.
 * typing "1234567" shows "1.234.567". Focus changes attach the watcher on gain and detach it on
 * loss, so text set while unfocused stays unformatted. getValueInteger strips the separators that
 * the watcher inserts before parsing. The Int extension at the end applies the same grouping to a
 * number.
 */
package com.dalvivo.seller.module.shared.widget

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import com.dalvivo.seller.R
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

open class NumberEditText @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = R.attr.editTextStyle)
    : AppCompatEditText(context, attr, defStyleAttr) {
    /**
     * Mutable and protected so a subclass's init can replace it; onFocusChanged registers
     * whichever instance is current at that moment.
     */
    protected var currencyTextWatcher: CurrencyTextWatcher = CurrencyTextWatcher(this)

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)

        if (focused) {
            addTextChangedListener(currencyTextWatcher)
        } else {
            removeTextChangedListener(currencyTextWatcher)
        }
    }

    /**
     * Removes spaces, commas and dots first, so "1.234.567" reads as 1234567.
     */
    fun getValueInteger(): Int {
        val value = editableText.toString().replace(" ".toRegex(), "").replace("[,]".toRegex(), "").replace("[.]".toRegex(), "")
        // Empty text reads as 0; text beyond Int range is capped at Int.MAX_VALUE, and text
        // holding other characters makes BigDecimal throw.
        return if (value.isEmpty()) 0 else BigDecimal(value).min(BigDecimal(Int.MAX_VALUE)).toInt()
    }

    /**
     * Rewrites the whole text after every edit, e.g. inserting "5" into "1.234" gives "12345",
     * which becomes "12.345". Dots are stripped as separators, so a typed decimal point is
     * dropped.
     */
    open class CurrencyTextWatcher(private val editText: EditText) : TextWatcher {
        private var integerFormatter : DecimalFormat = DecimalFormat("#,###", DecimalFormatSymbols(Locale.US))

        override fun afterTextChanged(editable: Editable) {
            val value = editable.toString().replace(" ".toRegex(), "").replace("[,]".toRegex(), "").replace("[.]".toRegex(), "")

            var result = ""
            if (value.isNotEmpty()) {
                result = formatInteger(value)
            }

            // Detaching first is required because setText would fire afterTextChanged again and
            // recurse without end.
            editText.removeTextChangedListener(this)
            editText.setText(result)
            // setText resets the cursor, so it is moved to the end; an edit made mid-text leaves
            // the cursor at the end.
            editText.setSelection(editText.text.length)
            editText.addTextChangedListener(this)
        }

        protected fun formatInteger(str: String): String {
            val parsed = BigDecimal(str)
            // Groups with US commas, then swaps them for dots.
            return integerFormatter.format(parsed).replace(" ".toRegex(), "").replace(",".toRegex(), ".")
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }
}

 /**
  * Same grouping as the watcher, e.g. 1500000 gives "1.500.000".
  */
 fun Int.formatIntegerToString(): String {
     val formatter = DecimalFormat("#,###", DecimalFormatSymbols(Locale.US))
     val parsed = BigDecimal(this.toString())
     return formatter.format(parsed).replace(" ".toRegex(), "").replace(",".toRegex(), ".")
}
