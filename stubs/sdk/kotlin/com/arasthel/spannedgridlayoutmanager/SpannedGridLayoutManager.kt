// Stand-in for SpannedGridLayoutManager (not served): a plain grid: an item's SpanSize width sets how many columns it takes; its height is not honoured (every row is one item high).
package com.arasthel.spannedgridlayoutmanager

import androidx.recyclerview.widget.GridLayoutManager

class SpannedGridLayoutManager(
    val orientation: Orientation,
    val spans: Int
) : GridLayoutManager(null, spans, if (orientation == Orientation.VERTICAL) VERTICAL else HORIZONTAL, false) {

    enum class Orientation { VERTICAL, HORIZONTAL }

    open class SpanSizeLookup(var lookupFunction: ((Int) -> SpanSize)? = null) {
        open fun getSpanSize(position: Int): SpanSize = lookupFunction?.invoke(position) ?: SpanSize(1, 1)
    }

    var spanSizeLookup: SpanSizeLookup? = null
        set(value) {
            field = value
            super.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    (value?.getSpanSize(position)?.width ?: 1).coerceIn(1, spans)
            })
        }
}
