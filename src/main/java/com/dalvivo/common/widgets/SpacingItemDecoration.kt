package com.dalvivo.common.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts spacing pixels between the items of a linear list, along the list's own orientation
 * (vertical unless the layout manager says horizontal). isHasFirstDivider adds the spacing before
 * the first item too, isHasLastDivider after the last one. For example spacing 10 with false,
 * true on three items gives gaps 0, 10, 10, 10.
 */
class SpacingItemDecoration(
    private val spacing: Int,
    private val isHasFirstDivider: Boolean = false,
    private val isHasLastDivider: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val itemCount = state.itemCount
        val isHorizontal =
            (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL

        val before = if (position == 0) (if (isHasFirstDivider) spacing else 0) else spacing
        val after = if (position == itemCount - 1 && isHasLastDivider) spacing else 0

        if (isHorizontal) {
            outRect.left = before
            outRect.right = after
        } else {
            outRect.top = before
            outRect.bottom = after
        }
    }
}
