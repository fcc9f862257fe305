/*
 * A chip view that inflates its own layout into itself and shows a single line of text set through
 * setValue.
 */
package com.dalvivo.ecommerce.module.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.dalvivo.ecommerce.R

class FilterChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_filter_chip, this)
    }

    fun setValue(value: String) {
        findViewById<TextView>(R.id.tvContentChipFilter).text = value
    }
}
