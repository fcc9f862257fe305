/*
 * Nested scroll view whose scrolling can be switched off at runtime through setScrollingEnabled.
 */
package com.dalvivo.modules.shared.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class LockableScrollView : NestedScrollView {

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    var isScrollable = true
        private set

    fun setScrollingEnabled(enabled: Boolean) {
        isScrollable = enabled
    }

    /**
     * When locked, returning false for ACTION_DOWN stops this view from claiming the gesture;
     * other actions still go to super.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (ev.action == MotionEvent.ACTION_DOWN) {
            return isScrollable && super.onTouchEvent(ev)
        } else super.onTouchEvent(ev)
    }

    /**
     * When locked, never intercepting leaves every touch to the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return isScrollable && super.onInterceptTouchEvent(ev)
    }
}
