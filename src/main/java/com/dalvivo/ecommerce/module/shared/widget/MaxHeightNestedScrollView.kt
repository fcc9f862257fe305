/*
 * A NestedScrollView whose height can be capped by the maxHeight attribute. The cap is read from
 * the MaxHeightNestedScrollView styleable at construction. When it is positive, it replaces the
 * parent's height spec with an AT_MOST spec of that size on every measure.
 */
package com.dalvivo.ecommerce.module.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import com.dalvivo.ecommerce.R

class MaxHeightNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * The cap is in pixels, and 0 or negative means no cap. Changing it at runtime takes effect on
     * the next measure.
     */
    var maxHeight = -1


    init {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightNestedScrollView, defStyleAttr, 0)
        maxHeight =
            array.getDimensionPixelSize(
                R.styleable.MaxHeightNestedScrollView_maxHeight,
                0
            )
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is discarded, e.g. maxHeight 300 gives AT_MOST 300 whether the
        // parent offered 200 or 500.
        val heightSpec = if (maxHeight > 0)
            View.MeasureSpec.makeMeasureSpec(
                maxHeight,
                View.MeasureSpec.AT_MOST
            )
        else
            heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
