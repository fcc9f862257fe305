/*
 * Shows suggested keywords in a RecyclerView. A list submitted to this ListAdapter is diffed by
 * keyword name, and each row is inflated from item_suggest_keyword and filled by
 * ItemSuggestKeywordVH. A tap on a row passes that row's SuggestKeyword to the callback given to
 * the constructor. The same callback instance goes into every view holder, so the adapter keeps no
 * selection state of its own.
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
import com.dalvivo.ecommerce.module.search.model.SuggestKeyword
import kotlinx.android.synthetic.main.item_suggest_keyword.view.*

class SuggestKeywordAdapter(
    private val onItemSuggestKeywordClickListener: ((SuggestKeyword) -> Unit)
) :
    ListAdapter<SuggestKeyword, SuggestKeywordAdapter.ItemSuggestKeywordVH>(
        object : DiffUtil.ItemCallback<SuggestKeyword>() {
            // Identity is the name alone, so two entries with equal names are matched as the same
            // row even if their other fields differ.
            override fun areItemsTheSame(
                oldItem: SuggestKeyword,
                newItem: SuggestKeyword
            ): Boolean {
                return oldItem.name == newItem.name
            }

            // Contents also compare only the name, so a change in any other SuggestKeyword field
            // never counts as a change and does not rebind an existing row.
            override fun areContentsTheSame(
                oldItem: SuggestKeyword,
                newItem: SuggestKeyword
            ): Boolean {
                return oldItem.name == newItem.name
            }
        }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSuggestKeywordVH {
        val rowView = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_suggest_keyword,
                parent,
                false
            )
        // The callback is handed to the holder at creation, because bind needs it to register the
        // row click.
        return ItemSuggestKeywordVH(rowView, onItemSuggestKeywordClickListener)
    }

    override fun onBindViewHolder(holder: ItemSuggestKeywordVH, position: Int) {
        holder.bind(getItem(position))
    }

    class ItemSuggestKeywordVH(
        view: View,
        private val onItemSuggestKeywordClickListener: (SuggestKeyword) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Called for every position a holder is bound to, including reused holders, so the
         * listener is registered again each time and captures the keyword passed in this call.
         */
        fun bind(suggestKeyword: SuggestKeyword) = with(itemView) {
            tvKeyword.text = suggestKeyword.name

            setOnDelayClickListener {
                onItemSuggestKeywordClickListener.invoke(suggestKeyword)
            }
        }
    }
}
