package com.dalvivo.modules.shared.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Half the spacing on every side of each item, so that neighbouring items of a grid or list are
 * spacing pixels apart (and spacing / 2 from the list's edges).
 */
class SpacesItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val half = spacing / 2
        outRect.set(half, half, spacing - half, spacing - half)
    }
}
