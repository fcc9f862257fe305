/*
 * Holds a flat list of order rooms, one row per room, and hands the same avatar-tap listener to
 * every view holder it creates. updateAdapter swaps in a whole new list and redraws all rows.
 */
package com.dalvivo.ecommerce.module.product.detailv2.orderroom

import android.view.ViewGroup
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.OrderRoom

/**
 * The rooms of one page of a product card: members' avatars and the joined/total count, bound by
 * ItemRoomOrderAlmostProductVH.
 */
class RoomOrderAlmostProductAdapter(
    private val onItemUserClickListener: (String?) -> Unit
) : BaseAdapter<ItemRoomOrderAlmostProductVH>() {

    private val items = arrayListOf<OrderRoom>()

    /**
     * A list of 4 rooms after a list of 6 leaves exactly 4 rows, because the old items are cleared
     * before the new ones are added.
     */
    fun updateAdapter(listRooms: List<OrderRoom>) {
        items.clear()
        items.addAll(listRooms)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemRoomOrderAlmostProductVH =
        ItemRoomOrderAlmostProductVH(
            inflateView(parent, R.layout.item_room_order_almost_product),
            onItemUserClickListener
        )

    override fun onBindViewHolder(holder: ItemRoomOrderAlmostProductVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
