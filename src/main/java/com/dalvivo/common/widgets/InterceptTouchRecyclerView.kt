/*
 * Lets an outside listener observe each event passed to onInterceptTouchEvent without affecting
 * the interception decision, which still comes from RecyclerView.
 */
package com.dalvivo.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class InterceptTouchRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var onInterceptTouch: OnInterceptTouch? = null

    fun setInterceptTouchListener(listener: OnInterceptTouch) {
        this.onInterceptTouch = listener
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // The listener is told first and returns nothing. With no listener set, this call is
        // skipped.
        onInterceptTouch?.onInterceptTouch(e)
        return super.onInterceptTouchEvent(e)
    }

    interface OnInterceptTouch {
        fun onInterceptTouch(e: MotionEvent?)
    }
}
