/*
 * Builds a titled on/off row: the constructor inflates a fixed layout into this frame, applies the
 * name and initial checked state from XML attributes, and callers read the state through value or
 * work with the exposed SwitchCompat directly.
 */
package com.dalvivo.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.dalvivo.common.R

class LineSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val tvTitle: TextView
    val switcher: SwitchCompat

    init {
        // Clears existing children so the inflated layout is the only content.
        removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.widget_line_switch, this)
        tvTitle = findViewById(R.id.tvTitle)
        switcher = findViewById(R.id.switcher)

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LineSwitchView,
            0,
            0
        ).apply {
            try {
                val title = getString(R.styleable.LineSwitchView_name)
                val isChecked = getBoolean(R.styleable.LineSwitchView_isChecked, false)
                tvTitle.text = title ?: ""
                switcher.isChecked = isChecked
            } finally {
                // The TypedArray is recycled even if reading an attribute fails.
                recycle()
            }
        }
    }

    /**
     * Reads the switch each time, so it always reflects the current toggle.
     */
    val value: Boolean
        get() = switcher.isChecked
}
