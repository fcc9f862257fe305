/*
 * Shows popular keywords as tappable rows. updateAdapter adds keywords to the adapter's own list
 * and redraws every row. Each row's click passes the keyword it shows to the callback given to the
 * constructor.
 */
package com.dalvivo.seller.module.product.search

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.pojo.model.TopKeyword

class SellerSearchKeywordPopularAdapter(
    private val onItemClickListener: (TopKeyword) -> Unit
) : BaseAdapter<SellerSearchKeywordPopularAdapter.ItemTopKeywordSearchVH>() {

    private val items = mutableListOf<TopKeyword>()

    fun updateAdapter(keywords: List<TopKeyword>) {
        // The list is appended to, not replaced, so earlier keywords stay; passing the same two
        // keywords twice shows four rows.
        this.items.addAll(keywords)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemTopKeywordSearchVH {
        return ItemTopKeywordSearchVH(
            inflateView(
                parent,
                R.layout.item_seller_place_holder_keyword_system
            ), onItemClickListener
        )
    }

    override fun onBindViewHolder(holder: ItemTopKeywordSearchVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    class ItemTopKeywordSearchVH(
        view: View,
        private val onItemClickListener: (TopKeyword) -> Unit,
    ) : RecyclerView.ViewHolder(view) {
        fun bind(keyword: TopKeyword) {
            // The row's root view is the click target, so a tap anywhere on the row picks the
            // keyword.
            itemView.apply {
                findViewById<TextView>(R.id.tvKeywordName).text = keyword.keyword
                // Each bind registers a click for the keyword the holder is showing now.
                setOnDelayClickListener {
                    onItemClickListener(keyword)
                }
            }
        }
    }

}
