/*
 * Adapter that shows chat rooms from its own list, which callers change only through
 * updateAdapter, updateItem and removeItem. Each of these sends the matching notify call. Each
 * view holder shows one room and passes row taps and remove taps to the two callbacks given to the
 * adapter.
 */
package com.dalvivo.ecommerce.module.chat.rooms

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.inflateView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.chat.model.ChatRoomModel
import kotlinx.android.synthetic.main.item_room_chat.view.*

class RoomChatAdapter(
  private val gson: Gson,
  private val onItemClickListener: (ChatRoomModel) -> Unit,
  private val onRemoveClickListener: (ChatRoomModel) -> Unit
) : BaseAdapter<RoomChatAdapter.ItemRoomChatVH>() {

  private val items: MutableList<ChatRoomModel> = mutableListOf()

  // With forceUpdate the list is replaced, even by an empty one. Without it the rooms are
  // appended, so 10 held plus 5 new gives notifyItemRangeInserted(10, 5), and an empty list does
  // nothing.
  fun updateAdapter(chatRooms: List<ChatRoomModel>, forceUpdate: Boolean) {
    if (forceUpdate) {
      items.clear()
      items.addAll(chatRooms)
      notifyDataSetChanged()
    } else {
      if (chatRooms.isNotEmpty()) {
        val previousItemCount = items.size
        items.addAll(chatRooms)
        notifyItemRangeInserted(previousItemCount, chatRooms.size)
      }
    }
  }

  // Rows are matched by chatRoom id and only lastMessage and redDot are copied into the stored
  // object. Every matching row is refreshed.
  fun updateItem(chatRoomModel: ChatRoomModel) {
    items.forEachIndexed { index, roomChat ->
      if (roomChat.chatRoom.id == chatRoomModel.chatRoom.id) {
        items[index].chatRoom.lastMessage = chatRoomModel.chatRoom.lastMessage
        items[index].chatRoom.redDot = chatRoomModel.chatRoom.redDot
        notifyItemChanged(index)
      }
    }
  }

  fun removeItem(roomChat: ChatRoomModel) {
    // The lookup uses ChatRoomModel equality, so nothing is removed unless an equal object is
    // stored.
    val indexOf = items.indexOf(roomChat)
    if (indexOf != -1) {
      items.removeAt(indexOf)
      notifyItemRemoved(indexOf)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemRoomChatVH {
    return ItemRoomChatVH(
      view = parent.inflateView(R.layout.item_room_chat),
      gson = gson,
      onItemClickListener = onItemClickListener,
      onRemoveClickListener = onRemoveClickListener
    )
  }

  override fun onBindViewHolder(holder: ItemRoomChatVH, position: Int) {
    holder.bind(chatRoomModel = items[position])
  }

  override fun getItemCount(): Int {
    return items.size
  }

  class ItemRoomChatVH(
    view: View,
    private val gson: Gson,
    private val onItemClickListener: (ChatRoomModel) -> Unit,
    private val onRemoveClickListener: (ChatRoomModel) -> Unit
  ) : RecyclerView.ViewHolder(view) {

    /**
     * Click listeners are set again on every bind, so a recycled holder acts on the room it shows
     * now.
     */
    fun bind(chatRoomModel: ChatRoomModel) {
      with(itemView) {
        ivRoomAvatar.loadImageAvatar(chatRoomModel.roomAvatar)
        tvRoomName.text = chatRoomModel.roomName
        tvRoomLastMessage.text = chatRoomModel.getContentLastMessage(context, gson) ?: ""
        tvRoomTimeUpdate.text = chatRoomModel.getTimeUpdateMessage(context)
        // With no last message the time view is hidden, whatever getTimeUpdateMessage returns.
        tvRoomTimeUpdate.setVisible(chatRoomModel.chatRoom.lastMessage != null)

        val colorText = ContextCompat.getColor(
          itemView.context,
          when {
            // The colour is chosen from the model's redDot: a positive value gives colorGrayCod,
            // and zero or below gives colorGrayDusty.
            chatRoomModel.redDot > 0 -> R.color.colorGrayCod
            else -> R.color.colorGrayDusty
          }
        )
        tvRoomName.setTextColor(colorText)
        tvRoomLastMessage.setTextColor(colorText)

        tvRemove.setOnDelayClickListener {
          onRemoveClickListener.invoke(chatRoomModel)
          // The remove callback runs first, then the swipe layout is closed.
          swipeRevealLayoutRoomChat.close(true)
        }

        itemRoomChat.setOnDelayClickListener {
          onItemClickListener.invoke(chatRoomModel)
        }
      }
    }
  }
}
