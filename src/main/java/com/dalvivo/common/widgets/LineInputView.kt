/*
 * Builds a titled single-line text field: the constructor inflates a fixed layout into this frame,
 * copies title, hint, input type and maximum length from XML attributes onto the inner views, and
 * callers then work through the exposed EditText or value.
 */
package com.dalvivo.common.widgets

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.dalvivo.common.R

class LineInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val tvTitle: TextView
    val etInput: EditText

    init {
        removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.widget_line_input, this)
        tvTitle = findViewById(R.id.tvTitle)
        etInput = findViewById(R.id.etInput)

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LineInputView,
            0,
            0
        ).apply {
            try {
                val title = getString(R.styleable.LineInputView_title)
                val hint = getString(R.styleable.LineInputView_hint)
                val inputType =
                    getInt(R.styleable.LineInputView_android_inputType, InputType.TYPE_CLASS_TEXT)
                // Without android:maxLength, Int.MAX_VALUE leaves the length filter with no
                // practical limit.
                val maxLength =
                    getInt(R.styleable.LineInputView_android_maxLength, Int.MAX_VALUE)
                tvTitle.text = title ?: ""
                etInput.hint = hint ?: ""
                etInput.inputType = inputType
                // Assigning the array replaces any filters the EditText already had.
                etInput.filters = arrayOf(
                    InputFilter.LengthFilter(maxLength)
                )
            } finally {
                // The TypedArray must be recycled; finally does so even if a read throws.
                recycle()
            }
        }
    }

    /**
     * Returns the live Editable, so later typing changes what an earlier read sees.
     */
    val value: Editable
        get() = etInput.text
}
