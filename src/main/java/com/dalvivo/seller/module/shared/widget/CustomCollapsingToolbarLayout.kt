/*
 * Collapsing toolbar layout that corrects its own height when it fits system windows. It first
 * measures normally. If the height spec is unspecified, a top inset exists and any child also fits
 * system windows, it measures again at exactly the first measured height minus that inset. The
 * inset comes from the superclass's lastInsets field through reflection.
 */
package com.dalvivo.seller.module.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.CollapsingToolbarLayout

class CustomCollapsingToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CollapsingToolbarLayout(context, attrs, defStyleAttr) {

    // With an unspecified height, remeasure without the top inset when a child fits system windows
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (ViewCompat.getFitsSystemWindows(this)) {
            val mode = View.MeasureSpec.getMode(heightMeasureSpec)
            val topInset = this.topSystemInset

            // Mode 0 is MeasureSpec.UNSPECIFIED, so exact or at-most heights keep the first
            // measurement.
            if (mode == 0 && topInset > 0) {
                val children = (0 until this.childCount)
                    .map { getChildAt(it) }

                if (children.any { ViewCompat.getFitsSystemWindows(it) }) {
                    // For example, a measured height of 300 with a 24 inset is re-measured at
                    // exactly 276.
                    val height = measuredHeight - topInset
                    val spec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                    super.onMeasure(widthMeasureSpec, spec)
                }
            }
        }
    }

    // Reads the parent's private "lastInsets" field via reflection
    private val topSystemInset: Int
        get() = (CollapsingToolbarLayout::class.java.getDeclaredField("lastInsets").apply {
            isAccessible = true
        }.get(this@CustomCollapsingToolbarLayout) as? WindowInsetsCompat)
            ?.systemWindowInsetTop ?: 0

}
