/*
 * Shows all suggested keywords for a shop search in a single row, or no row when there are none. A
 * tapped suggestion reaches the constructor callback through the holder. updateSuggestKeyword
 * replaces the stored list and rebinds.
 */
package com.dalvivo.ecommerce.module.search.categoryshop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.search.adapter.viewholder.ItemSearchProductSuggestKeywordVH
import com.dalvivo.ecommerce.pojo.model.KeywordSuggest
import com.dalvivo.notification.base.BaseAdapter

class SearchShopSuggestKeyWordAdapter(
    private val onItemSuggestKeywordClickListener: (keyword: KeywordSuggest) -> Unit
) : BaseAdapter<ItemSearchProductSuggestKeywordVH>() {

    /**
     * The full suggestion list; the single holder receives all of it.
     */
    private val keywordSuggests = mutableListOf<KeywordSuggest>()

    /**
     * An empty list drops the row count to zero, which removes the row.
     */
    fun updateSuggestKeyword(suggestKeywords: List<KeywordSuggest>) {
        keywordSuggests.clear()
        keywordSuggests.addAll(suggestKeywords)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemSearchProductSuggestKeywordVH =
        ItemSearchProductSuggestKeywordVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_input_search_suggest_keyword, parent, false),
            onItemSuggestKeywordClickListener
        )

    // One row at most; it shows all suggested keywords
    override fun getItemCount(): Int =
        keywordSuggests.take(1).size

    override fun onBindViewHolder(holder: ItemSearchProductSuggestKeywordVH, position: Int) {
        // position is ignored because the single row binds the whole list.
        holder.bind(keywordSuggests)
    }

}
