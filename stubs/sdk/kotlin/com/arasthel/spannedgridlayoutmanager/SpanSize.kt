// Stand-in for SpannedGridLayoutManager (not served): how many columns and rows an item takes.
package com.arasthel.spannedgridlayoutmanager

data class SpanSize(val width: Int, val height: Int)
