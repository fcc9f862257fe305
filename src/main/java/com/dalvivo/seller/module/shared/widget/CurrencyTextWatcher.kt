/*
 * After every edit, strips the prefix, spaces, the currency sign, commas and dots so that only
 * digits remain. It then regroups those digits in thousands with "." and writes the result back
 * with the prefix, leaving the cursor at the end.
 */
package com.dalvivo.seller.module.shared.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

open class CurrencyTextWatcher(
    private val editText: EditText
) : TextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(editable: Editable) {
        val str = editable.toString()
        val prefix = Regex(CurrencyEditText.prefix).replace(str, "")
        val sp = Regex(" ").replace(prefix, "")
        val cur = Regex("₫").replace(sp, "")
        val comma = Regex("[,]").replace(cur, "")
        val value = Regex("[.]").replace(comma, "")
        // For example, "₫ 1.2345" strips to "12345" and becomes "₫ 12.345". If nothing is left
        // after stripping, the field is cleared.
        val newText = if (value.isNotEmpty()) CurrencyEditText.prefix + formatInteger(value)
        else ""
        // Detach while rewriting the text to avoid re-entering this callback
        editText.removeTextChangedListener(this)
        editText.setText(newText)
        // The caret always goes to the end, so any edit made mid-text moves the cursor.
        editText.setSelection(editText.text.toString().length)
        editText.addTextChangedListener(this)
    }

    /**
     * Locale.US makes "," the grouping symbol, and formatInteger swaps it for "." afterwards.
     */
    private var integerFormatter: DecimalFormat = (
            DecimalFormat("#,###", DecimalFormatSymbols(Locale.US)))

    // Groups thousands with "." as separator
    protected fun formatInteger(str: String): String {
        val parsedInt = BigDecimal(str)
        val formattedString = integerFormatter.format(parsedInt)
        val prefix = Regex(CurrencyEditText.prefix).replace(formattedString, "")
        val sp = Regex(" ").replace(prefix, "")
        val cur = Regex("₫").replace(sp, "")
        // For example, 1234567 formats as "1,234,567" and is returned as "1.234.567".
        return Regex(",").replace(cur, ".")
    }
}
