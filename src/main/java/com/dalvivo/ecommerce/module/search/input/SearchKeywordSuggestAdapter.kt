/*
 * Lists keyword suggestions as plain text rows and passes the tapped suggestion to the constructor
 * callback. updateAdapter replaces the whole list and redraws it, and each holder sets its row's
 * text and click action.
 */
package com.dalvivo.ecommerce.module.search.input

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.KeywordSuggest
import kotlinx.android.synthetic.main.item_place_holder_keyword.view.*

class SearchKeywordSuggestAdapter(
    private val onItemClickListener: (KeywordSuggest) -> Unit
) : BaseAdapter<SearchKeywordSuggestAdapter.ItemKeywordSuggestSearchVH>() {

    private val items = mutableListOf<KeywordSuggest>()

    fun updateAdapter(keywords: List<KeywordSuggest>) {
        // Clearing first makes each call a full replacement, so an empty list leaves the view
        // empty.
        items.clear()
        items.addAll(keywords)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemKeywordSuggestSearchVH {
        return ItemKeywordSuggestSearchVH(
            inflateView(parent, R.layout.item_place_holder_keyword),
            onItemClickListener
        )
    }

    override fun onBindViewHolder(holder: ItemKeywordSuggestSearchVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size


    class ItemKeywordSuggestSearchVH(
        view: View,
        private val onItemClickListener: (KeywordSuggest) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(keyword: KeywordSuggest) {
            with(itemView) {
                tvKeyword.text = keyword.keyword

                // Set on each bind so a recycled row reports the suggestion it now shows rather
                // than an earlier one.
                setOnDelayClickListener {
                    onItemClickListener(keyword)
                }
            }
        }
    }
}
