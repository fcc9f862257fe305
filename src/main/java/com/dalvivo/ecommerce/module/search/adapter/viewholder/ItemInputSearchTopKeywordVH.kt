/*
 * Shows a vertical list of top keywords inside one row of an outer list. The inner RecyclerView
 * gets its layout and spacing once, when the holder is created. Each bind then hands the keywords
 * to one adapter that lives as long as the holder, and that adapter passes taps to the given
 * callback.
 */
package com.dalvivo.ecommerce.module.search.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.search.adapter.TopKeywordAdapter
import com.dalvivo.ecommerce.module.search.model.SuggestKeyword

class ItemInputSearchTopKeywordVH(view: View, private val onItemTopKeywordClickListener: (SuggestKeyword) -> Unit) :
    RecyclerView.ViewHolder(view) {
    private var topKeywordAdapter: TopKeywordAdapter? = TopKeywordAdapter(onItemTopKeywordClickListener)

    init {
        with(itemView.findViewById<RecyclerView>(R.id.rvTopKeyword)) {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            // The spacing decoration is added in init rather than in bind, so binding the row
            // again never adds a second 12-unit gap between items.
            addItemDecoration(SpacingItemDecoration(12f.toPx(this.context), false, false))
        }
    }

    fun bind(suggestKeywords: List<SuggestKeyword>) {
        topKeywordAdapter?.submitList(suggestKeywords)
        itemView.findViewById<RecyclerView>(R.id.rvTopKeyword).adapter = topKeywordAdapter
    }
}
