/*
 * Returns InfiniteScrollerHelper when isInfinite is true, and RegularScrollerHelper otherwise.
 */
package com.torvefen.valuepicker.scrollerhelpers

import com.torvefen.valuepicker.scrollerhelpers.concrete.InfiniteScrollerHelper
import com.torvefen.valuepicker.scrollerhelpers.concrete.RegularScrollerHelper

internal object ScrollerHelperFactory {

    @JvmStatic
    fun create(isInfinite: Boolean, dataSetItemCount: Int): ScrollerHelper {
        // Either helper gets dataSetItemCount unchanged, so any mapping between data-set and
        // adapter counts happens inside the helper.
        return when {
            isInfinite -> InfiniteScrollerHelper(dataSetItemCount)
            else -> RegularScrollerHelper(dataSetItemCount)
        }
    }
}
