/*
 * An EditText for whole numbers followed by a unit, shown with dots as thousands separators, such
 * as 12.345kg for the prefix kg. setUnitPrefix has to run first, because it stores the unit and
 * builds the UnitTextWatcher. The focus handler attaches that watcher only while the field has
 * focus, so the text is reformatted as the user types. Values are read by stripping the unit and
 * separators back to digits. They are written through setValueNumber, which uses the same dot
 * grouping and keeps the watcher detached while it sets the text.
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
import java.text.NumberFormat
import java.util.Locale

class UnitEditText : AppCompatEditText {
    private var unitTextWatcher: UnitTextWatcher? = null
    private var prefix = ""

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.editTextStyle)
            : super(context, attrs, defStyleAttr) {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // No watcher exists until setUnitPrefix is called. A prefix set while the field already
        // has focus takes effect only on the next focus gain.
        unitTextWatcher?.let {
            when (focused) {
                true -> addTextChangedListener(it)
                false -> removeTextChangedListener(it)
            }
        }
    }

    fun setUnitPrefix(unitPrefix: String, useDefaultHint: Boolean = true) {
        prefix = unitPrefix
        unitTextWatcher = UnitTextWatcher(this, prefix)
        // The hint shows zero followed by the unit, for example 0kg.
        if (useDefaultHint) hint = "0$prefix"
    }

    fun getValueNumberString(): String {
        // strip the unit, spaces and grouping separators, leaving only digits
        var number = text.toString()
        // The prefix is treated as a regex, so each of its non-digit characters is also removed one
        // by one below to catch anything the pattern missed (a unit's digit, as in "m2", would
        // take the number's own digits with it).
        number = number.replace(prefix.toRegex(), "")
        number = number.replace(" ".toRegex(), "")
        number = number.replace("[,]".toRegex(), "")
        // A typed decimal point is removed just like a grouping dot, so any fraction merges into
        // the whole number.
        number = number.replace("[.]".toRegex(), "")
        for (c in prefix.toCharArray().filterNot { it.isDigit() }) {
            number = number.replace(c.toString(), "")
        }
        return number
    }

    fun getValueNumberInt(): Int {
        return getValueNumberString().toIntOrNull() ?: 0
    }

    fun getValueNumberLong(): Long {
        return getValueNumberString().toLongOrNull() ?: 0L
    }

    fun setValueNumber(number: Int, isDisplayEmpty: Boolean = false) {
        val numberFormat = NumberFormat.getNumberInstance(Locale.US)

        // With isDisplayEmpty set, zero clears the field so the hint shows instead of 0 plus the
        // unit.
        val numberText = if (isDisplayEmpty && number == 0) {
            ""
        } else {
            // US grouping gives 1,234,567, and the commas then become dots, giving 1.234.567
            // followed by the unit.
            numberFormat.format(number).replace(",", ".") + prefix
        }

        // The watcher is detached so it does not reformat this setText. It is re-attached below
        // only when the field has focus, which keeps the focus rule.
        removeTextChangedListener(unitTextWatcher)
        setText(numberText)
        val selection = text?.length ?: 0 - prefix.length
        if (selection >= 0) setSelection(selection)
        if (isFocused) unitTextWatcher?.let { addTextChangedListener(it) }
    }

    fun setValueNumber(number: Long) {
        val numberFormat = NumberFormat.getNumberInstance(Locale.US)
        var number = numberFormat.format(number)

        number = number.replace(",", ".")
        number += prefix

        removeTextChangedListener(unitTextWatcher)
        setText(number)
        val selection = text?.length ?: 0 - prefix.length
        if (selection >= 0) setSelection(selection)
        if (isFocused) unitTextWatcher?.let { addTextChangedListener(it) }
    }

    companion object {
        /**
         * Shared by every instance, this formatter groups digits in threes with commas, which
         * formatInteger then turns into dots.
         */
        var integerFormatter  = DecimalFormat("#,###", DecimalFormatSymbols(Locale.US))
    }

    open class UnitTextWatcher(private val editText: EditText, private val prefix: String): TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            var number = editable.toString()
            // This is the same stripping as getValueNumberString. For example, 1.2345kg after a
            // keystroke becomes the digits 12345, which are then formatted as 12.345kg.
            number = number.replace(prefix.toRegex(), "")
            number = number.replace(" ".toRegex(), "")
            number = number.replace("[,]".toRegex(), "")
            number = number.replace("[.]".toRegex(), "")
            for (c in prefix.toCharArray().filterNot { it.isDigit() }) {
                number = number.replace(c.toString(), "")
            }
            // When no digits remain, the unit is dropped as well, leaving an empty field that
            // shows the hint.
            number = if (number.isNotEmpty()) {
                formatInteger(number) + prefix
            } else ""

            // Removing itself around setText stops this callback from running again on its own
            // change.
            editText.removeTextChangedListener(this)
            editText.setText(number)
            // Places the cursor before the unit, at 6 in 12.345kg, so typing continues among the
            // digits.
            val selection = editText.text.length - prefix.length
            if (selection >= 0) editText.setSelection(selection)
            editText.addTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        protected fun formatInteger(numberString: String): String {
            val number = integerFormatter.format(BigDecimal(numberString))
            return number.replace(",".toRegex(), ".")
        }
    }
}
