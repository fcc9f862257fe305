/*
 * A chip view that inflates its own layout into itself, shows one text value and has two looks.
 * When selected it gets a black border with white text, and when unselected a gray border with
 * dusty gray text.
 */
package com.dalvivo.ecommerce.module.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dalvivo.ecommerce.R

class ChipViewFilter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.chip_view_filter, this)
    }

    fun setValue(value: String) {
        findViewById<TextView>(R.id.tvValue).text = value
    }

    /**
     * Each call sets the background and the text colour together, so the two never get out of
     * step.
     */
    fun setSelection(selection: Boolean) {
        if (selection) {
            setBackgroundResource(R.drawable.bg_border_black_20dp)
            findViewById<TextView>(R.id.tvValue).setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        } else {
            setBackgroundResource(R.drawable.bg_border_gray_20dp)
            findViewById<TextView>(R.id.tvValue).setTextColor(ContextCompat.getColor(context, R.color.colorGrayDusty))
        }
    }
}
