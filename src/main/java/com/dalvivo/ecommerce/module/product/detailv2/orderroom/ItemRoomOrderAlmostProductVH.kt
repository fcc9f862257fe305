/*
 * Draws one almost-full order room as up to three member avatars and a joined-versus-capacity
 * count. bind fills three fixed avatar slots in list order and sends a tap on a filled avatar to
 * the owner's callback with that member's id.
 */
package com.dalvivo.ecommerce.module.product.detailv2.orderroom

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.inVisible
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.show
import com.dalvivo.common.widgets.CircleImageView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.OrderRoom

class ItemRoomOrderAlmostProductVH(
    view: View,
    private val onItemUserClickListener: (String?) -> Unit
) : RecyclerView.ViewHolder(view) {

    fun bind(orderRoom: OrderRoom) {
        val groupOrder = orderRoom.groupOrder
        val joiningMembers = orderRoom.getJoiningMembers()
        // limit counts every joining member, so five joiners show only three avatars but a count
        // of 5.
        val limit = joiningMembers.size
        val member = groupOrder?.numberOfMember.getDefault()
        // A slot is null when the list is too short; for example, two joiners leave joinMember3
        // null.
        val joinMember1 = if (joiningMembers.isNotEmpty()) joiningMembers[0] else null
        val joinMember2 = if (joiningMembers.size >= 2) joiningMembers[1] else null
        val joinMember3 = if (joiningMembers.size >= 3) joiningMembers[2] else null

        if (joinMember1 != null) {
            itemView.findViewById<CircleImageView>(R.id.ivAvatarMember1).show()
            loadImageAvatar(
                itemView.findViewById(R.id.ivAvatarMember1),
                joinMember1.avatar ?: ""
            )
            // The listener captures this bind's member, so setting it on each bind keeps taps tied
            // to the current room.
            itemView.findViewById<CircleImageView>(R.id.ivAvatarMember1).setOnDelayClickListener {
                onItemUserClickListener.invoke(joinMember1.id)
            }
        } else {
            // Hiding empty slots on every bind keeps a recycled holder from showing a previous
            // room's avatar.
            itemView.findViewById<CircleImageView>(R.id.ivAvatarMember1).inVisible()
        }

        if (joinMember2 != null) {
            itemView.findViewById<CircleImageView>(R.id.ivAvatarMember2).show()
            loadImageAvatar(
                itemView.findViewById(R.id.ivAvatarMember2),
                joinMember2.avatar ?: ""
            )
            itemView.findViewById<CircleImageView>(R.id.ivAvatarMember2).setOnDelayClickListener {
                onItemUserClickListener.invoke(joinMember2.id)
            }
        } else {
            itemView.findViewById<CircleImageView>(R.id.ivAvatarMember2).inVisible()
        }

        if (joinMember3 != null) {
            itemView.findViewById<CircleImageView>(R.id.ivAvatarMember3).show()
            loadImageAvatar(
                itemView.findViewById(R.id.ivAvatarMember3),
                joinMember3.avatar ?: ""
            )
            itemView.findViewById<CircleImageView>(R.id.ivAvatarMember3).setOnDelayClickListener {
                onItemUserClickListener.invoke(joinMember3.id)
            }
        } else {
            itemView.findViewById<CircleImageView>(R.id.ivAvatarMember3).inVisible()
        }

        itemView.findViewById<TextView>(R.id.tvRoomMember).apply {
            // The joined count comes first and the capacity second, so limit 2 with member 4 fills
            // the placeholders with 2 and 4.
            text = context.getString(R.string.d_d_people, limit, member)
        }
    }
}
