/*
 * Inflates view_filter_chip into this frame, and setValue writes the text into
 * tvContentChipFilter, which it finds by id again on each call.
 */
package com.dalvivo.seller.module.product.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.dalvivo.seller.R

class FilterChip @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(
            R.layout.view_filter_chip,
            this
        )
    }

    fun setValue(value: String) {
        findViewById<TextView>(R.id.tvContentChipFilter).text = value
    }
}
