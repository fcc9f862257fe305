/*
 * RecyclerView adapter for shop search results. Each row shows the owner's avatar and username and
 * passes taps to the constructor callback. Callers supply pages through updateAdapter, which
 * either replaces the rows or appends to them, and clear empties the list. The adapter keeps its
 * own private list of items.
 */
package com.dalvivo.ecommerce.module.search.shop

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.widgets.CircleImageView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.Shop

class SearchShopAdapter(private val onItemClickListener: (Shop) -> Unit) :
    BaseAdapter<SearchShopAdapter.ItemShopVH>() {

    private val items = mutableListOf<Shop>()

    fun updateAdapter(shops: List<Shop>, forceUpdate: Boolean = false) {
        if (forceUpdate) {
            items.clear()
            items.addAll(shops)
            notifyDataSetChanged()
        } else {
            // The old size is the start index of the new block. For example, 10 rows plus 5 shops
            // reports an insert at positions 10 through 14.
            val lastId = items.size
            items.addAll(shops)
            notifyItemRangeInserted(lastId, shops.size)
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemShopVH {
        return ItemShopVH(inflateView(parent, R.layout.item_shop_search), onItemClickListener)
    }

    override fun onBindViewHolder(holder: ItemShopVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ItemShopVH(view: View, private val onItemClickListener: (Shop) -> Unit) :
        RecyclerView.ViewHolder(view) {
        fun bind(shop: Shop) {

            itemView.findViewById<CircleImageView>(R.id.ivAvatarShop)
                .loadImageAvatar(shop.user?.avatar ?: "")
            itemView.findViewById<TextView>(R.id.tvShopUserName).text = shop.user?.userName

            // The listener is set again on every bind, so a recycled holder reports the shop it
            // now shows.
            itemView.setOnDelayClickListener {
                onItemClickListener.invoke(shop)
            }
        }
    }
}
