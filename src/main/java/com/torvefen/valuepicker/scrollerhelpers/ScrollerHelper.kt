/*
 * Declares conversions between data-set and adapter positions, plus the item count of each.
 */
package com.torvefen.valuepicker.scrollerhelpers

internal interface ScrollerHelper {

    fun getDataSetItemCount(): Int
    fun setDataSetItemCount(count: Int)
    fun getAdapterItemCount(): Int
    fun calculateAdapterPosition(dataSetPosition: Int): Int
    fun calculateDataSetPosition(adapterPosition: Int): Int
}
