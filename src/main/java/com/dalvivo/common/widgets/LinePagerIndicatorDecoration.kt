/*
 * Draws a row of line segments under a horizontal RecyclerView, one per adapter item, and a darker
 * segment that slides along them in step with the scroll position. getItemOffsets reserves a fixed
 * band below each item, and onDrawOver centres the row in that band, draws every gray segment
 * first and then the highlight over them. A single Paint is shared, so each draw method sets its
 * color before drawing.
 */
package com.dalvivo.common.widgets

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a line indicator beneath an horizontal carousel
 *
 * @param itemWidth: length of card width
 */
class LinePagerIndicatorDecoration @JvmOverloads constructor(
    itemWidth: Int = 20,
    itemWidthRatio: Float? = null,
    itemCount: Int? = null
) : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * Taken from system display metrics once, when the class loads, not from the
         * RecyclerView's own context.
         */
        private val DP = Resources.getSystem().displayMetrics.density
        private val SCREEN_WIDTH = Resources.getSystem().displayMetrics.widthPixels
    }

    /**
     * Line indicator colors
     */
    private val colorActive: Int = Color.parseColor("#9A9A9A")
    private val colorInactive: Int = Color.parseColor("#EDEDED")
    /**
     * Height of the band reserved under each item; the line is drawn at its vertical centre.
     */
    private val mIndicatorHeight: Int = (24 * DP).toInt()
    private val mIndicatorStrokeWidth: Float = 2.2f * DP
    /**
     * Segment length in pixels: with a ratio and a count, a 1080 px screen, ratio 0.8 and count 4
     * give 1080 * 0.8 / 4 = 216 px; otherwise itemWidth is in dp, so the default 20 becomes 20 *
     * density.
     */
    private val mIndicatorItemLength: Float =
        if (itemWidthRatio != null && itemCount != null) SCREEN_WIDTH * itemWidthRatio / itemCount else itemWidth * DP
    private val mIndicatorItemPadding: Float = 0 * DP

    private val mInterpolator: Interpolator = AccelerateDecelerateInterpolator()
    private val mPaint: Paint = Paint()

    init {
        mPaint.apply {
            // A square cap extends each end by half the stroke width, so adjacent segments with
            // zero padding meet without a gap.
            strokeCap = Paint.Cap.SQUARE
            strokeWidth = mIndicatorStrokeWidth
            style = Paint.Style.FILL
            isAntiAlias = false
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // Nothing is drawn until an adapter is attached.
        val adapter =
            parent.adapter ?: return
        val itemCount = adapter.itemCount

        // center horizontally, calculate width and subtract half from center
        val totalLength = mIndicatorItemLength * itemCount
        val paddingBetweenItems = 0.coerceAtMost(itemCount - 1) * mIndicatorItemPadding
        val indicatorTotalWidth = totalLength + paddingBetweenItems
        // Starts the row so it is centred across the RecyclerView's width; a row wider than the
        // view gets a negative start and is clipped on both sides.
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2f

        // center vertically in the allotted space
        val indicatorPosY = parent.height - mIndicatorHeight / 2f
        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount)

        // find active page (which should be highlighted)
        val layoutManager = parent.layoutManager as? LinearLayoutManager?
            ?: return
        // Drawing of the highlight stops here when no item is visible, leaving only the gray
        // segments.
        val activePosition = layoutManager.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        // find offset of active page (if the user is scrolling)
        val scrollableRange =
                parent.computeHorizontalScrollRange().toFloat() - parent.computeHorizontalScrollExtent()
        // A fraction from 0 at the left edge to 1 at the right end of the scroll.
        val offsetPosition =
            if (scrollableRange > 0f) parent.computeHorizontalScrollOffset() / scrollableRange else 0f

        drawHighlights(
            c,
            indicatorStartX,
            indicatorPosY,
            activePosition,
            offsetPosition,
            itemCount
        )
    }

    private fun drawInactiveIndicators(
        c: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        itemCount: Int
    ) {

        // width of item indicator including padding
        val itemWidth: Float = mIndicatorItemLength + mIndicatorItemPadding

        mPaint.color = colorInactive

        // draw the line for every item
        var start = indicatorStartX
        // Segments advance by length plus padding, so n items take n lengths end to end.
        for (i in 0 until itemCount) {
            c.drawLine(
                start,
                indicatorPosY,
                start + mIndicatorItemLength,
                indicatorPosY,
                mPaint
            )
            start += itemWidth
        }
    }

    private fun drawHighlights(
        c: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        highlightPosition: Int,
        progress: Float,
        itemCount: Int
    ) {

        mPaint.color = colorActive
        val mIndicatorItemLength = mIndicatorItemLength

        // draw highlight
        val highlightStart: Float =
            indicatorStartX + (itemCount - 1) * mIndicatorItemLength * progress

        c.drawLine(
            highlightStart,
            indicatorPosY,
            highlightStart + mIndicatorItemLength,
            indicatorPosY,
            mPaint
        )
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Adds the band under every item view, not only the last, so each item is offset by the
        // same height.
        outRect.bottom = mIndicatorHeight
    }
}
