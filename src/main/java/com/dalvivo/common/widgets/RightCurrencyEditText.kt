package com.dalvivo.common.widgets

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * A money field with the dong sign on the right: the digits typed are grouped with "." and
 * followed by " ₫", e.g. "1250000" shows "1.250.000 ₫", with the caret kept before the sign.
 * Emptying the field removes the sign too.
 */
class RightCurrencyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val currencyWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            val digits = editable?.toString()?.filter { it.isDigit() }.orEmpty()
            val formatted = if (digits.isEmpty()) "" else formatInteger(digits) + SUFFIX
            if (formatted == editable?.toString()) return
            removeTextChangedListener(this)
            setText(formatted)
            setSelection(maxOf(formatted.length - SUFFIX.length, 0))
            addTextChangedListener(this)
        }
    }

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        addTextChangedListener(currencyWatcher)
    }

    private fun formatInteger(digits: String): String =
        DecimalFormat("#,###", DecimalFormatSymbols(Locale.US))
            .format(digits.toBigDecimal())
            .replace(",", ".")

    companion object {
        private const val SUFFIX = " ₫"
    }
}
