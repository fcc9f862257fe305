/*
 * Shows a horizontal strip of suggested keywords inside one row of an outer list, and one adapter
 * that lives as long as the holder passes taps to the given callback. Each bind also hides the
 * section title and the info icon. It then sets a tap on that icon that switches the info text
 * between shown and not shown.
 */
package com.dalvivo.ecommerce.module.search.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.search.adapter.KeywordSuggestAdapter
import com.dalvivo.ecommerce.pojo.model.KeywordSuggest

class ItemSearchProductSuggestKeywordVH(view: View, private val onItemSuggestKeywordClickListener: (KeywordSuggest) -> Unit) :
    RecyclerView.ViewHolder(view) {
    private var suggestKeywordAdapter: KeywordSuggestAdapter? = KeywordSuggestAdapter(onItemSuggestKeywordClickListener)

    init {
        with(itemView.findViewById<RecyclerView>(R.id.rvSuggestKeyword)) {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            // Gaps between suggestions are added once, at creation; adding them in bind would give
            // one more decoration for each rebind.
            addItemDecoration(SpacingItemDecoration(10f.toPx(this.context), false, false))
        }
    }

    fun bind(suggestKeywords: List<KeywordSuggest>) {
        // The list is submitted before the adapter is attached, and the same adapter instance is
        // attached again on each bind.
        suggestKeywordAdapter?.submitList(suggestKeywords)
        itemView.findViewById<RecyclerView>(R.id.rvSuggestKeyword).adapter = suggestKeywordAdapter

        itemView.findViewById<TextView>(R.id.tvTitleSuggestKeyword).hide()
        itemView.findViewById<ImageView>(R.id.ivInfo).hide()
        // This listener replaces any earlier one on every bind. Each tap reads tvInfo's current
        // visibility and flips it: VISIBLE becomes not visible, and INVISIBLE or GONE becomes
        // visible.
        itemView.findViewById<ImageView>(R.id.ivInfo).setOnDelayClickListener {
            itemView.findViewById<TextView>(R.id.tvInfo)
                .setVisible(itemView.findViewById<TextView>(R.id.tvInfo).visibility != View.VISIBLE)
        }
    }
}
