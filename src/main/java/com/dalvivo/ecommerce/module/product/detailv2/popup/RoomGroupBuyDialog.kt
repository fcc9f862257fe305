package com.dalvivo.ecommerce.module.product.detailv2.popup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.detailv2.orderroom.RoomOrderAdapter
import com.dalvivo.ecommerce.pojo.model.OrderRoom

/**
 * Every order room of a group buy in one list, each row with its members, countdown and join
 * button. callback hears of a room whose countdown ended, onJoinCallback of a tap on a room's join
 * button and onShareCallback of a tap on a member's avatar, with that member's id.
 */
class RoomGroupBuyDialog(
    context: Context,
    private val userId: String?,
    private val shopId: String?,
    private val callback: (OrderRoom) -> Unit,
    private val onJoinCallback: (OrderRoom) -> Unit,
    private val onShareCallback: (String?) -> Unit,
    private val orderRoomList: List<OrderRoom>
) : Dialog(context, R.style.DialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_room_group_buy)

        val roomOrderAdapter = RoomOrderAdapter(
            userId,
            shopId,
            callback,
            { dismiss(); onJoinCallback(it) },
            onShareCallback
        )
        findViewById<RecyclerView>(R.id.rvRoomGroupBuy).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = roomOrderAdapter
        }
        roomOrderAdapter.updateAdapter(orderRoomList)

        findViewById<ImageView>(R.id.ivCloseDialog).setOnDelayClickListener {
            dismiss()
        }
    }
}
