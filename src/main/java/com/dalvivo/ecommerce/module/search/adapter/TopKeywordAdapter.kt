/*
 * Shows ranked top keywords. Each row from item_top_keyword shows the keyword name and its
 * priority as the rank text. A tap passes the bound SuggestKeyword to the constructor's callback.
 * Submitted lists are diffed with priority as the item identity and full equality as content, so a
 * keyword that keeps its rank but changes its name is updated in place.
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
import kotlinx.android.synthetic.main.item_top_keyword.view.*

class TopKeywordAdapter(
    private val onTopKeywordClickListener: (SuggestKeyword) -> Unit
) :
    ListAdapter<SuggestKeyword, TopKeywordAdapter.TopKeywordVH>(
        object : DiffUtil.ItemCallback<SuggestKeyword>() {
            // Rows are keyed by rank: an old rank 1 "shoes" and a new rank 1 "bags" are treated as
            // the same item whose contents changed.
            override fun areItemsTheSame(
                oldItem: SuggestKeyword,
                newItem: SuggestKeyword
            ): Boolean {
                return oldItem.priority == newItem.priority
            }

            // Uses SuggestKeyword's equals, so any difference it detects, such as a new name at
            // the same rank, rebinds that row.
            override fun areContentsTheSame(
                oldItem: SuggestKeyword,
                newItem: SuggestKeyword
            ): Boolean {
                return oldItem == newItem
            }
        }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopKeywordVH {
        val rowView = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_top_keyword,
                parent,
                false
            )
        return TopKeywordVH(rowView, onTopKeywordClickListener)
    }

    override fun onBindViewHolder(holder: TopKeywordVH, position: Int) {
        holder.bind(getItem(position))
    }

    class TopKeywordVH(
        view: View, private val onTopKeywordClickListener: (SuggestKeyword) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(keyword: SuggestKeyword) = with(itemView) {
            tvKeyword.text = keyword.name
            // The priority is shown as its plain number, so a priority of 1 displays as "1".
            tvKeywordRank.text = keyword.priority.toString()

            setOnDelayClickListener {
                onTopKeywordClickListener.invoke(keyword)
            }
        }
    }
}
