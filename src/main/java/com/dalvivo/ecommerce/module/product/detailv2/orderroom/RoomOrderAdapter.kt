/*
 * Keeps a flat list of order rooms and binds one row per room. updateAdapter replaces the list
 * wholesale and redraws every row. Each view holder is built with the same ids and callbacks fixed
 * at construction, so other ids need a new adapter.
 */
package com.dalvivo.ecommerce.module.product.detailv2.orderroom

import android.view.ViewGroup
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.OrderRoom

/**
 * The rooms of one page, one row each, bound by ItemRoomOrderVH with the user and shop ids and
 * the three callbacks given here.
 */
class RoomOrderAdapter(
    private val userId: String?,
    private val shopId: String?,
    private val onTimeoutListener: ((roomCode: OrderRoom) -> Unit),
    private val onItemJoinRoomClickListener: ((roomCode: OrderRoom) -> Unit),
    private val onItemUserClickListener: ((userId: String?) -> Unit)
) : BaseAdapter<ItemRoomOrderVH>() {

    private val items = arrayListOf<OrderRoom>()

    /**
     * Clearing first means the given list replaces the rows rather than extending them; an empty
     * list leaves getItemCount at zero.
     */
    fun updateAdapter(listRooms: List<OrderRoom>) {
        items.clear()
        items.addAll(listRooms)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemRoomOrderVH =
        ItemRoomOrderVH(
            inflateView(parent, R.layout.item_room_order),
            userId,
            shopId,
            onTimeoutListener,
            onItemJoinRoomClickListener,
            onItemUserClickListener
        )

    override fun onBindViewHolder(holder: ItemRoomOrderVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
