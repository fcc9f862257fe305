/*
 * Inflates a chip layout and switches its single text view among three looks (disabled, enabled
 * and unselected, enabled and selected) by changing background drawable, text color and font
 * together. Both setters share the same logic and differ only in the background used for the
 * selected state. Each call also sets this frame's enabled flag, so the visual state and the
 * enabled state stay in step.
 */
package com.dalvivo.ecommerce.module.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.dalvivo.ecommerce.R

class SelectionChipView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    /**
     * Public so callers can set the chip's text or listeners directly; assigned once in init,
     * after the layout is inflated.
     */
    val chipView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_selection_chip, this)
        // Must follow the inflate call, because the chip text view only exists in this frame once
        // the layout has been attached to it.
        chipView = findViewById(R.id.chipView)
    }

    /**
     * With the defaults (true, false) this gives the enabled, unselected look; when enable is
     * false the selected argument is ignored and the disabled look is used.
     */
    fun setBackground(enable: Boolean = true, selected: Boolean = false) {
        this.isEnabled = enable
        if (enable) {
            if (selected) {
                chipView.setBackgroundResource(R.drawable.bg_chip_view_selected)
                chipView.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                chipView.typeface = ResourcesCompat.getFont(context, R.font.lexend_medium)
            } else {
                chipView.setBackgroundResource(R.drawable.bg_chip_view_un_selected)
                chipView.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDusty))
                chipView.typeface = ResourcesCompat.getFont(context, R.font.lexend_regular)
            }
        } else {
            chipView.setBackgroundResource(R.drawable.bg_chip_view_disable)
            chipView.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDusty))
            chipView.typeface = ResourcesCompat.getFont(context, R.font.lexend_regular)
        }
    }

    /**
     * Same branching as setBackground; only the enabled-and-selected branch uses the pink
     * background drawable.
     */
    fun setBackgroundColorPink(enable: Boolean = true, selected: Boolean = false) {
        this.isEnabled = enable
        if (enable) {
            if (selected) {
                chipView.setBackgroundResource(R.drawable.bg_chip_view_selected_pink)
                chipView.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                chipView.typeface = ResourcesCompat.getFont(context, R.font.lexend_medium)
            } else {
                chipView.setBackgroundResource(R.drawable.bg_chip_view_un_selected)
                chipView.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDusty))
                chipView.typeface = ResourcesCompat.getFont(context, R.font.lexend_regular)
            }
        } else {
            chipView.setBackgroundResource(R.drawable.bg_chip_view_disable)
            chipView.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDusty))
            chipView.typeface = ResourcesCompat.getFont(context, R.font.lexend_regular)
        }
    }
}
