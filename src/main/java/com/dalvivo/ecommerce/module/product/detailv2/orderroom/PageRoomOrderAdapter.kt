/*
 * Splits the room list into pages of up to three rooms and gives each page to an
 * ItemPageRoomOrderVH, passing the user, the shop and the room callbacks through to it. setShopId
 * must be called before holders are created, because shopId is read only in onCreateViewHolder.
 */
package com.dalvivo.ecommerce.module.product.detailv2.orderroom

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.toPx
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.OrderRoom

class PageRoomOrderAdapter(
    private val userId: String?,
    private val onTimeoutListener: ((roomCode: OrderRoom) -> Unit),
    private val onItemJoinRoomClickListener: ((roomCode: OrderRoom) -> Unit),
    private val onItemUserClickListener: ((userId: String?) -> Unit)
) : BaseAdapter<ItemPageRoomOrderVH>() {

    private var shopId: String? = null

    fun setShopId(_shopId: String?) {
        shopId = _shopId
    }

    private val items = arrayListOf<List<OrderRoom>>()

    fun updateAdapter(rooms: List<OrderRoom>) {
        items.clear()
        // chunked(3) keeps the original order; seven rooms give pages of 3, 3 and 1.
        items.addAll(rooms.chunked(3))
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemPageRoomOrderVH {
        val vh = ItemPageRoomOrderVH(inflateView(parent, R.layout.item_page_room_order), userId, shopId, onTimeoutListener, onItemJoinRoomClickListener, onItemUserClickListener)

        // The height is chosen from the page count when the holder is created, so holders built
        // before a later updateAdapter keep their earlier height.
        if (items.size > 1) {
            // several pages: fixed height of three rows
            val lpVh = ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 58f.toPx(parent.context) * 3)
            vh.itemView.layoutParams = lpVh
        } else {
            val lpVh = ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            vh.itemView.layoutParams = lpVh
        }
        return vh
    }

    override fun onBindViewHolder(holder: ItemPageRoomOrderVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size


}
