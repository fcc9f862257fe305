/*
 * getItemOffsets reserves dividerHeight below each item but the last, and onDraw paints the
 * divider into that gap for each attached child, from the list's left padding to its right
 * padding. Both go through isLast, so reserved space and painted dividers stay matched.
 */
package com.dalvivo.common.widgets

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider drawable, at its intrinsic height (at least 1 px), under every item except
 * the last one.
 */
class CustomDividerItemDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    /**
     * A drawable with no intrinsic height reports -1, so the floor gives a 1 px line instead.
     */
    private val dividerHeight: Int
        get() = maxOf(divider.intrinsicHeight, 1)

    /**
     * Compares the adapter position with the item count from the layout state.
     */
    private fun isLast(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean =
        parent.getChildAdapterPosition(view) == state.itemCount - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!isLast(view, parent, state)) outRect.bottom = dividerHeight
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent, state)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The band starts below the child's bottom margin, where the reserved offset lies.
            val top = child.bottom + params.bottomMargin
            divider.setBounds(left, top, right, top + dividerHeight)
            divider.draw(canvas)
        }
    }
}
