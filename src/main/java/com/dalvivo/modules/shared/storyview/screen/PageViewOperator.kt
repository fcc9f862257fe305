package com.dalvivo.modules.shared.storyview.screen

/** What a story page asks of the viewer around it: go to the previous or the next group. */
interface PageViewOperator {
    fun backPageView()
    fun nextPageView()
}
