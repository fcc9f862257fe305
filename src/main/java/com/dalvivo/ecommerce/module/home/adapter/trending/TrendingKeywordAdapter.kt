/*
 * Shows trending search keywords in a RecyclerView. updateAdapter replaces the whole list and
 * redraws it. Each row shows its keyword with a leading '#' and passes the name to the click
 * callback that the adapter hands to every view holder it creates.
 */
package com.dalvivo.ecommerce.module.home.adapter.trending

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.search.model.SuggestKeyword

class TrendingKeywordAdapter(
    private val onItemTrendingClickListener: (String) -> Unit
) : BaseAdapter<TrendingKeywordAdapter.ItemTrendingKeywordVH>() {

    private val items = mutableListOf<SuggestKeyword>()

    /**
     * The old list is cleared rather than merged, so an empty argument leaves no rows.
     * notifyDataSetChanged then rebinds every visible row.
     */
    fun updateAdapter(keywords: List<SuggestKeyword>) {
        items.clear()
        items.addAll(keywords)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemTrendingKeywordVH {
        return ItemTrendingKeywordVH(
            inflateView(parent, R.layout.item_trending_word),
            onItemTrendingClickListener
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemTrendingKeywordVH, position: Int) {
        holder.bind(items[position])
    }

    class ItemTrendingKeywordVH(
        view: View,
        private val onItemTrendingClickListener: (String) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(keyword: SuggestKeyword) {
            with(itemView) {
                findViewById<AppCompatTextView>(R.id.tvKeyword).apply {
                    val suggestKeyword = keyword.name.orEmpty()
                    // '#' is added only when the name is non-blank and does not already start with
                    // it. For example, "sale" shows "#sale" and "#sale" stays "#sale". A null or
                    // blank name gets no prefix.
                    val keywordPrefix =
                        if (suggestKeyword.isNotBlank() && suggestKeyword.first() != '#') {
                            "#"
                        } else {
                            ""
                        }

                    text = keywordPrefix + suggestKeyword
                }

                setOnDelayClickListener {
                    // The callback gets the name without the display prefix, or an empty string
                    // when the name is null.
                    val path = keyword.name.orEmpty()
                    onItemTrendingClickListener(path)
                }
            }
        }
    }
}
