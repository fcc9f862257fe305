/*
 * Caps the list's height at 300 converted by toPx, measuring with an AT_MOST spec so it can be
 * shorter but not taller. The parent's height spec is discarded.
 */
package com.dalvivo.common.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.toPx

class LimitRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * The limit is computed once, on first measure.
     */
    private val maxHeight by lazy { toPx(300f, context) }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val hSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        super.onMeasure(widthSpec, hSpec)
    }
}
