package com.torvefen.valuepicker.scrollerhelpers.concrete

import com.torvefen.valuepicker.scrollerhelpers.ScrollerHelper

/**
 * The adapter repeats the values over Int.MAX_VALUE positions, so the picker wraps around in both
 * directions. Positions start from the middle copy, far from either end.
 */
internal class InfiniteScrollerHelper(private var dataSetItemCount: Int) : ScrollerHelper {

    override fun getDataSetItemCount(): Int = dataSetItemCount

    override fun setDataSetItemCount(count: Int) {
        dataSetItemCount = count
    }

    // An empty data set has nothing to repeat.
    override fun getAdapterItemCount(): Int = if (dataSetItemCount > 0) Int.MAX_VALUE else 0

    override fun calculateAdapterPosition(dataSetPosition: Int): Int {
        if (dataSetItemCount <= 0) return 0
        val middle = Int.MAX_VALUE / 2
        return middle - middle % dataSetItemCount + dataSetPosition
    }

    override fun calculateDataSetPosition(adapterPosition: Int): Int {
        if (dataSetItemCount <= 0) return 0
        return adapterPosition % dataSetItemCount
    }
}
