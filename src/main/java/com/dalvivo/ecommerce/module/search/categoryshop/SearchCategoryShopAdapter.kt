/*
 * Lists shops as avatar-and-username rows in a RecyclerView and reports a tapped shop to the
 * callback passed to the constructor. updateAdapter either replaces the backing list or appends a
 * page to it, and clear empties it. getItemCount and onBindViewHolder read that same list, so each
 * change ends with a notify call that matches what changed.
 */
package com.dalvivo.ecommerce.module.search.categoryshop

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

class SearchCategoryShopAdapter(
    private val onItemClickListener: (Shop) -> Unit
) :
    BaseAdapter<SearchCategoryShopAdapter.ItemShopVH>() {

    /**
     * Backing list owned by this adapter; only updateAdapter and clear change it, and every change
     * is followed by a notify call.
     */
    private val items = mutableListOf<Shop>()

    /**
     * With forceUpdate true the list is replaced and every row is rebound; otherwise shops are
     * appended, e.g. 10 existing items plus 5 shops inserts positions 10 to 14.
     */
    fun updateAdapter(shops: List<Shop>, forceUpdate: Boolean = false) {
        if (forceUpdate) {
            items.clear()
            items.addAll(shops)
            notifyDataSetChanged()
        } else {
            // Read before addAll so it is the first position of the inserted range.
            val lastIndex = items.size
            items.addAll(shops)
            notifyItemRangeInserted(lastIndex, shops.size)
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemShopVH =
        ItemShopVH(inflateView(parent, R.layout.item_shop_search), onItemClickListener)

    override fun onBindViewHolder(holder: ItemShopVH, position: Int) =
        holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    /**
     * bind sets the click handler on the whole itemView for the shop being bound, so a recycled
     * holder reports the shop it shows now.
     */
    class ItemShopVH(
        view: View,
        private val onItemClickListener: (Shop) -> Unit
    ) :
        RecyclerView.ViewHolder(view) {

        fun bind(shop: Shop) {
            itemView.run {
                // A missing user or avatar becomes an empty string before loading.
                findViewById<CircleImageView>(R.id.ivAvatarShop)
                    .loadImageAvatar(shop.user?.avatar.orEmpty())

                // A null user leaves the name text null.
                findViewById<TextView>(R.id.tvShopUserName).text =
                    shop.user?.userName

                setOnDelayClickListener {
                    onItemClickListener.invoke(shop)
                }
            }
        }

    }

}
