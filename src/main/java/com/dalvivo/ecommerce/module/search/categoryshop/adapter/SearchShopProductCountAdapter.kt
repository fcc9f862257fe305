/*
 * Shows either one product-count row or no row. updateData replaces the stored count with a single
 * value and updateEmpty removes it. The row count follows the list size, capped at one.
 */
package com.dalvivo.ecommerce.module.search.categoryshop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.search.adapter.viewholder.ItemSearchProductResultCountVH
import com.dalvivo.notification.base.BaseAdapter

class SearchShopProductCountAdapter : BaseAdapter<ItemSearchProductResultCountVH>() {

    /**
     * Holds zero or one count, so the empty state is just an empty list.
     */
    private val productCount = mutableListOf<Int>()

    fun updateData(count: Int) {
        productCount.clear()
        productCount.add(count)
        notifyDataSetChanged()
    }

    fun updateEmpty() {
        productCount.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemSearchProductResultCountVH {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_product_count, parent, false)
        return ItemSearchProductResultCountVH(itemView)
    }

    /**
     * take(1).size equals min(size, 1): 0 when no count is stored, 1 after updateData.
     */
    override fun getItemCount(): Int =
        productCount.take(1).size

    override fun onBindViewHolder(holder: ItemSearchProductResultCountVH, position: Int) {
        holder.bind(productCount[position])
    }

}
