/*
 * Computes per-item offsets for a grid RecyclerView so that columns get equal horizontal gaps and
 * rows get vertical gaps, with separate horizontal and vertical spacing. The column is derived
 * from the adapter position modulo spanCount, so the math assumes each item fills exactly one
 * span.
 */
package com.dalvivo.common.widgets

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecorationCustom(
    private val spanCount: Int,
    private val spacingVertical: Int,
    private val spacingHorizontal: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // item position
        // With spanCount 3, spacingHorizontal 30 and includeEdge, columns get left 30, 20, 10 and
        // right 10, 20, 30, so each gap and each outer edge totals 30.
        val column = position % spanCount // item column

        if (includeEdge) {
            outRect.left =
                spacingHorizontal - column * spacingHorizontal / spanCount
            outRect.right =
                (column + 1) * spacingHorizontal / spanCount

            // Only the first row gets top spacing, while every item gets bottom spacing, so rows
            // end up one spacingVertical apart.
            if (position < spanCount) { // top edge
                outRect.top = spacingVertical
            }
            outRect.bottom = spacingVertical // item bottom
        } else {
            // Without edges, with spanCount 3 and spacing 30, lefts are 0, 10, 20 and rights are
            // 20, 10, 0.
            outRect.left = column * spacingHorizontal / spanCount
            outRect.right =
                spacingHorizontal - (column + 1) * spacingHorizontal / spanCount
            // Here spacing goes above every row except the first, leaving no outer top or bottom
            // space.
            if (position >= spanCount) {
                outRect.top = spacingVertical // item top
            }
        }
    }
}
