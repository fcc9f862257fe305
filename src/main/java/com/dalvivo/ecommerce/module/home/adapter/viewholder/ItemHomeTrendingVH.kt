/*
 * Shows trending search keywords as a horizontal row inside the home list and passes keyword taps
 * to the supplied callback. The adapter is built once in init and attached with 12-unit spacing
 * between items and none at the ends. bind() then only hands it a new keyword list.
 */
package com.dalvivo.ecommerce.module.home.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.module.home.adapter.trending.TrendingKeywordAdapter
import com.dalvivo.ecommerce.module.search.model.SuggestKeyword
import kotlinx.android.synthetic.main.item_home_trending.view.*

class ItemHomeTrendingVH(
    view: View,
    private val onItemTrendingClickListener: (String) -> Unit
) : RecyclerView.ViewHolder(view) {

    // Nullable in type, but init assigns it before bind() can run.
    private var trendingKeywordAdapter: TrendingKeywordAdapter? = null

    init {
        trendingKeywordAdapter = TrendingKeywordAdapter(onItemTrendingClickListener)
        itemView.rvTrending.apply {
            adapter = trendingKeywordAdapter
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(
                SpacingItemDecoration(
                    12f.toPx(context),
                    isHasFirstDivider = false,
                    isHasLastDivider = false
                )
            )
        }
    }

    fun bind(keywords: List<SuggestKeyword>) {
        itemView.run {
            trendingKeywordAdapter?.updateAdapter(keywords)
        }
    }
}
