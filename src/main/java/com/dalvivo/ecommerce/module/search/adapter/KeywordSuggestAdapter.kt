/*
 * Shows keyword suggestions in a RecyclerView list, one inflated item_suggest_keyword row per
 * KeywordSuggest. Lists passed to submitList go through the ListAdapter diff, which matches rows
 * by id and rebinds them when the objects differ. Each view holder keeps the click callback given
 * to the adapter and, on bind, writes the keyword text and sets a row click that passes the bound
 * suggestion back.
 */
package com.dalvivo.ecommerce.module.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.KeywordSuggest
import kotlinx.android.synthetic.main.item_suggest_keyword.view.*

class KeywordSuggestAdapter constructor(private val onItemSuggestKeywordClickListener: (keywordSuggest: KeywordSuggest) -> Unit) :
    ListAdapter<KeywordSuggest, KeywordSuggestAdapter.ItemSuggestKeywordVH>(
        object : DiffUtil.ItemCallback<KeywordSuggest>() {
            // Rows with equal id count as one moved or updated item, even if the keyword text
            // changed.
            override fun areItemsTheSame(oldItem: KeywordSuggest, newItem: KeywordSuggest): Boolean = oldItem.id == newItem.id
            // Relies on KeywordSuggest's equals; any difference it reports causes a rebind of that
            // row.
            override fun areContentsTheSame(oldItem: KeywordSuggest, newItem: KeywordSuggest): Boolean = oldItem == newItem
        }
    ){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSuggestKeywordVH = ItemSuggestKeywordVH(
        LayoutInflater.from(parent.context).inflate(R.layout.item_suggest_keyword, parent, false),
        onItemSuggestKeywordClickListener
    )

    override fun onBindViewHolder(holder: ItemSuggestKeywordVH, position: Int) {
        val keywordSuggest = getItem(position)
        holder.bind(keywordSuggest)
    }

    class ItemSuggestKeywordVH(
        view: View,
        private val onItemSuggestKeywordClickListener: (keywordSuggest: KeywordSuggest) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * The listener is set again on each bind, so a recycled row reports the suggestion bound
         * last, not the one it first showed.
         */
        fun bind(suggestKeyword: KeywordSuggest) = with(itemView) {
            tvKeyword.text = suggestKeyword.keyword
            setOnDelayClickListener {
                onItemSuggestKeywordClickListener(suggestKeyword)
            }
        }
    }
}
