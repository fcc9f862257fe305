package com.dalvivo.ecommerce.module.product.detailv2.orderroom

import android.view.ViewGroup
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.OrderRoom

/**
 * The order rooms of a product card, three per page like PageRoomOrderAdapter. Each page is bound
 * by ItemPageRoomOrderAlmostFullVH; a tap on a member's avatar reports that member's id.
 */
class PageRoomOrderAlmostFullAdapter(
    private val onItemUserClickListener: (String?) -> Unit
) : BaseAdapter<ItemPageRoomOrderAlmostFullVH>() {

    private val items = arrayListOf<List<OrderRoom>>()

    fun updateAdapter(rooms: List<OrderRoom>) {
        items.clear()
        // 7 rooms give pages of 3, 3 and 1. An empty list gives no pages.
        items.addAll(rooms.chunked(3))
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemPageRoomOrderAlmostFullVH =
        ItemPageRoomOrderAlmostFullVH(inflateView(parent, R.layout.item_page_room_order), onItemUserClickListener)

    override fun onBindViewHolder(holder: ItemPageRoomOrderAlmostFullVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
