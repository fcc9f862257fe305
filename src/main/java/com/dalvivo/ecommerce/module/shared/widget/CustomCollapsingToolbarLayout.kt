/*
 * A CollapsingToolbarLayout that shrinks its own height by the top system inset in one case. After
 * the normal measure, it checks that this layout fits system windows and that the height spec is
 * UNSPECIFIED. It then reads the parent's stored window insets by reflection. If the top inset is
 * positive and any child also fits system windows, the layout measures again at the measured
 * height minus that inset, with an exact spec.
 */
package com.dalvivo.ecommerce.module.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.CollapsingToolbarLayout

class CustomCollapsingToolbarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): CollapsingToolbarLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if(ViewCompat.getFitsSystemWindows(this)){
            // EXACTLY and AT_MOST heights from the parent are left as measured.
            val heigMode = View.MeasureSpec.getMode(heightMeasureSpec)
            val topInset = getTopSystemInset()

            if(heigMode == View.MeasureSpec.UNSPECIFIED && topInset > 0){
                val childs = (0 until  childCount).map { getChildAt(it) }

                if(childs.any { ViewCompat.getFitsSystemWindows(it) }){
                    // For example, a measured height of 300 with a top inset of 24 is measured
                    // again at exactly 276.
                    super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(measuredHeight - topInset, View.MeasureSpec.EXACTLY))
                }
            }
        }
    }

    // Reads the parent's private insets field via reflection
    private fun getTopSystemInset(): Int {
        // If the library has no field of this name, getDeclaredField throws NoSuchFieldException.
        val lastInsets = CollapsingToolbarLayout::class.java.getDeclaredField("lastInsets")

        lastInsets.isAccessible = true

        val insetsObject = lastInsets.get(this)

        // Insets that are null or not yet received yield 0, which skips the second measure.
        return (insetsObject as? WindowInsetsCompat)?.systemWindowInsetTop ?: 0
    }
}
