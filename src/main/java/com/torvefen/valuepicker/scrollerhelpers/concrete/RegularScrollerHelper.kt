package com.torvefen.valuepicker.scrollerhelpers.concrete

import com.torvefen.valuepicker.scrollerhelpers.ScrollerHelper

/**
 * The adapter holds each value once, so adapter and data set positions are the same.
 */
internal class RegularScrollerHelper(private var dataSetItemCount: Int) : ScrollerHelper {

    override fun getDataSetItemCount(): Int = dataSetItemCount

    override fun setDataSetItemCount(count: Int) {
        dataSetItemCount = count
    }

    override fun getAdapterItemCount(): Int = dataSetItemCount

    override fun calculateAdapterPosition(dataSetPosition: Int): Int = dataSetPosition

    override fun calculateDataSetPosition(adapterPosition: Int): Int = adapterPosition
}
