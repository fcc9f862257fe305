/*
 * Shows one page of order rooms in a vertical nested list through a RoomOrderAdapter. That adapter
 * also receives the viewer's userId and shopId, plus callbacks for timeouts, joining a room and
 * tapping a user. It is attached once in init, and bind only passes each page's rooms to it.
 */
package com.dalvivo.ecommerce.module.product.detailv2.orderroom

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.OrderRoom

class ItemPageRoomOrderVH(
    view: View,
    private val userId: String?,
    private val shopId: String?,
    private val onTimeoutListener: (OrderRoom) -> Unit,
    private val onItemJoinRoomClickListener: (OrderRoom) -> Unit,
    private val onItemUserClickListener: (String?) -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * This property must be declared above init, because Kotlin runs initializers and init blocks
     * in declaration order; otherwise init would attach a null adapter.
     */
    private var roomOrderAdapter: RoomOrderAdapter? =
        RoomOrderAdapter(userId, shopId, onTimeoutListener, onItemJoinRoomClickListener, onItemUserClickListener)

    init {
        itemView.findViewById<RecyclerView>(R.id.rvPageRoomOrder).apply {
            adapter = roomOrderAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    fun bind(rooms: List<OrderRoom>) {
        roomOrderAdapter?.apply {
            updateAdapter(listRooms = rooms)
        }
    }
}
