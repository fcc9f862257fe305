/*
 * Shows one page of order rooms as a vertical nested list. The adapter is created and attached
 * once when the holder is built, and each bind then hands the page's rooms to that same adapter.
 */
package com.dalvivo.ecommerce.module.product.detailv2.orderroom

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.OrderRoom

class ItemPageRoomOrderAlmostFullVH(
    view: View,
    private val onItemUserClickListener: (String?) -> Unit
) : RecyclerView.ViewHolder(view) {

    private var roomOrderAlmostProductAdapter: RoomOrderAlmostProductAdapter? =
        RoomOrderAlmostProductAdapter(onItemUserClickListener)

    init {
        itemView.findViewById<RecyclerView>(R.id.rvPageRoomOrder).apply {
            adapter = roomOrderAlmostProductAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    /**
     * Rebinding a recycled holder reuses the adapter built at construction instead of creating a
     * new one.
     */
    fun bind(rooms: List<OrderRoom>) {
        roomOrderAlmostProductAdapter?.apply {
            updateAdapter(listRooms = rooms)
        }
    }
}
