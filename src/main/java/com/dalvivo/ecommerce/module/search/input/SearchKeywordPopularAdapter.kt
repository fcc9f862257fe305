/*
 * Shows popular keywords as fixed-width cards, each with an avatar and a name, and passes the
 * tapped keyword to the constructor callback. updateAdapter adds keywords and redraws the list,
 * onCreateViewHolder sizes each card from the parent's measured width, and each holder binds one
 * keyword and its click action.
 */
package com.dalvivo.ecommerce.module.search.input

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.TopKeyword
import kotlinx.android.synthetic.main.item_place_holder_keyword_system.view.*

class SearchKeywordPopularAdapter(
    private val onItemClickListener: (TopKeyword) -> Unit
) : BaseAdapter<SearchKeywordPopularAdapter.ItemTopKeywordSearchVH>() {

    // Only ever grows here: updateAdapter adds to it but nothing removes items.
    private val items = mutableListOf<TopKeyword>()

    // Adds to what is already shown, so a list passed twice appears twice; notifyDataSetChanged
    // rebinds every row.
    fun updateAdapter(keywords: List<TopKeyword>) {
        items.addAll(keywords)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemTopKeywordSearchVH {
        // For a parent measured at 750 px each card is 750 * 107 / 375 = 214 px wide; the multiply
        // runs first so integer division loses little, and a parent not yet measured gives width
        // 0.
        return ItemTopKeywordSearchVH(
                inflateView(parent, R.layout.item_place_holder_keyword_system),
                onItemClickListener
        ).apply {
            // Item width is 107/375 of the parent width
            itemView.layoutParams =
                    ViewGroup.LayoutParams(parent.measuredWidth * 107 / 375, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onBindViewHolder(holder: ItemTopKeywordSearchVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size


    class ItemTopKeywordSearchVH(
            view: View,
            private val onItemClickListener: (TopKeyword) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(keyword: TopKeyword) {
            with(itemView) {
                // A null avatar is sent to the loader as an empty string.
                ivKeywordAvatar.loadImageAvatar(keyword.avatar.orEmpty())
                tvKeywordName.text = keyword.keyword

                // Set again on every bind so a reused holder reports the keyword it now shows.
                setOnDelayClickListener {
                    onItemClickListener(keyword)
                }
            }
        }
    }
}
