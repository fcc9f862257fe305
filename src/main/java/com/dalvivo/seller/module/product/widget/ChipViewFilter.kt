/*
 * Inflates chip_view_filter into this frame, lets a caller set its text, and switches between a
 * selected and an unselected look. Each call finds tvValue or viewBackground by id again, so the
 * inflated layout must contain both ids.
 */
package com.dalvivo.seller.module.product.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalvivo.seller.R

class ChipViewFilter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.chip_view_filter, this)
    }

    fun setValue(value: String) {
        findViewById<TextView>(R.id.tvValue).text = value
    }

    fun setSelection(selection: Boolean) {
        // Selected sets a solid seashell gray color on viewBackground, and unselected replaces it
        // with the gray border drawable.
        if (selection) {
            findViewById<LinearLayout>(R.id.viewBackground)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorGraySeashell
                    )
                )
        } else {
            findViewById<LinearLayout>(R.id.viewBackground)
                .setBackgroundResource(R.drawable.bg_border_gray_0dp);
        }
    }
}
