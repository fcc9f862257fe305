/*
 * Records the selected page from onPageSelected and compares it with the page held when a drag
 * began. If the pager settles to idle on that same page, subclasses get onPageScrollCanceled.
 */
package com.dalvivo.modules.shared.storyview.screen

import androidx.viewpager.widget.ViewPager

/**
 * A pager listener that also tells when a drag was released without turning the page
 * (onPageScrollCanceled).
 */
abstract class PageChangeListener : ViewPager.OnPageChangeListener {

    private var pageBeforeDragging = 0
    private var currentPage = 0
    private var isDragging = false

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager.SCROLL_STATE_DRAGGING -> {
                isDragging = true
                pageBeforeDragging = currentPage
            }
            ViewPager.SCROLL_STATE_IDLE -> {
                // A settle that had no drag, such as one from setCurrentItem, never counts as
                // canceled because isDragging is still false.
                if (isDragging && currentPage == pageBeforeDragging) {
                    onPageScrollCanceled()
                }
                isDragging = false
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        currentPage = position
    }

    abstract fun onPageScrollCanceled()
}
