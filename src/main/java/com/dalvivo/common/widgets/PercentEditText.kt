package com.dalvivo.common.widgets

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A number field for a whole percentage: while typing, the digits get a "%" sign after them, e.g.
 * "12" shows "12%"; the caret stays before the sign. Emptying the field removes the sign too.
 */
class PercentEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val percentWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            val digits = editable?.toString()?.filter { it.isDigit() }.orEmpty()
            val formatted = if (digits.isEmpty()) "" else "$digits$SUFFIX"
            if (formatted == editable?.toString()) return
            removeTextChangedListener(this)
            setText(formatted)
            setSelection(maxOf(formatted.length - SUFFIX.length, 0))
            addTextChangedListener(this)
        }
    }

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        addTextChangedListener(percentWatcher)
    }

    /**
     * The typed percentage as a number; 0 when the field is empty.
     */
    fun getValueInteger(): Int = text?.toString()?.filter { it.isDigit() }?.toIntOrNull() ?: 0

    companion object {
        private const val SUFFIX = "%"

        /**
         * The text the field shows for value, e.g. 12 gives "12%".
         */
        fun formatIntegerToPercentString(value: Int): String = "$value$SUFFIX"
    }
}
