package com.dalvivo.seller.module.shared.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that asks for the next page: while load-more is enabled, a scroll by the user
 * that reaches the end of the list calls the listener once (no further scroll happens at the end
 * until new items arrive). Disabled by default.
 */
open class IRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    fun interface OnLoadMoreListener {
        fun onLoadMore()
    }

    private var loadMoreEnabled = false

    private var onLoadMoreListener: OnLoadMoreListener? = null

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only a forward move counts; layout passes report 0, 0.
                if (dx <= 0 && dy <= 0) return
                if (loadMoreEnabled && isAtEnd()) {
                    onLoadMoreListener?.onLoadMore()
                }
            }
        })
    }

    fun setLoadMoreEnabled(isEnable: Boolean) {
        loadMoreEnabled = isEnable
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        onLoadMoreListener = listener
    }

    /**
     * True when the list cannot scroll further forward along its layout's direction.
     */
    private fun isAtEnd(): Boolean {
        val horizontal = layoutManager?.canScrollHorizontally() == true &&
            layoutManager?.canScrollVertically() != true
        return if (horizontal) !canScrollHorizontally(1) else !canScrollVertically(1)
    }
}
