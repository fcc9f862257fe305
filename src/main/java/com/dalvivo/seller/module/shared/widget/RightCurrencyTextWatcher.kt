/*
 * A watcher that regroups the digits and appends the currency suffix after each edit. With the
 * cursor kept before the suffix, typing "5" into "1.000 ₫" gives "1.0005 ₫", which becomes "10.005
 * ₫".
 */
package com.dalvivo.seller.module.shared.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.dalvivo.common.ext.getDefault
import kotlin.math.max

class RightCurrencyTextWatcher(val editText: EditText) : CurrencyTextWatcher(editText) {
    override fun afterTextChanged(editable: Editable) {
        // Stripping the bare sign as well clears a suffix that was only partly deleted by
        // backspace.
        val value = editable.toString()
                .replace(RightCurrencyEditText.prefix.toRegex(), "")
                .replace(" ".toRegex(), "")
                .replace("\u20ab".toRegex(), "")
                .replace("[,]".toRegex(), "")
                .replace("[.]".toRegex(), "")

        // With no digits left the text becomes empty, dropping the suffix too. The cursor clamp
        // below then lands on 0.
        val result = if (value.isNotEmpty()) formatInteger(value) + RightCurrencyEditText.prefix else ""
        editText.removeTextChangedListener(this)
        editText.setText(result)
        // Place the cursor before the currency suffix
        editText.setSelection(max(editText.text.length.getDefault() - 2, 0))
        editText.addTextChangedListener(this)
    }
}
