/*
 * Fills one user row with name, avatar, follower count and a follow icon, and forwards taps on
 * that icon to the adapter's callback with the row's user.
 */
package com.dalvivo.modules.me.follow.init

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.widgets.CircleImageView

class FollowVH(view: View, val onActionTap: (userModel: UserModel) -> Any) :
    RecyclerView.ViewHolder(view) {

    fun bind(userModel: UserModel) {
        itemView.findViewById<TextView>(R.id.tvName).text = userModel.userName
        itemView.findViewById<CircleImageView>(R.id.avatar).loadImagePlaceHolderGray(userModel.avatarUrl)
        itemView.findViewById<TextView>(R.id.tvDescription).text = itemView.context.getString(R.string.s_follow, userModel.totalFollow)
        itemView.findViewById<ImageView>(R.id.ivAction)
            .setImageResource(if (userModel.isFollow.not()) R.drawable.ic_plus_follow else R.drawable.ic_check)
        // Each bind replaces the listener, so a recycled view reports the user it shows now, not
        // an earlier one.
        itemView.findViewById<ImageView>(R.id.ivAction).setOnClickListener {
            onActionTap.invoke(
                userModel
            )
        }
    }
}
