/*
 * Fills a user row from a UserModel and sends its taps to three optional callbacks given by the
 * caller. bind sets the avatar, name, follower count text and verified badge, and shows a progress
 * spinner in place of the follow button while a follow request is in progress. The follow button
 * calls unFollowAction or onFollowAction depending on the follow state, and a tap on the row calls
 * onTapUserAction.
 */
package com.dalvivo.modules.feed.ui

import android.view.View
import android.widget.ProgressBar
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.widgets.CircleImageView
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.utils.setOnDelayClickListener

class UserFollowVH(
    view: View,
    private val onFollowAction: ((UserModel) -> Any)? = null,
    private val unFollowAction: ((UserModel) -> Any)? = null,
    private val onTapUserAction: ((UserModel) -> Any)? = null
) : RecyclerView.ViewHolder(view) {

    fun bind(user: UserModel) {
        itemView.apply {
            findViewById<CircleImageView>(R.id.ivAvatar).loadImagePlaceHolderGray(user.avatarUrl)
            findViewById<TextView>(R.id.tvUserName).text = user.userName
            findViewById<TextView>(R.id.tvFollower).text = context.getString(R.string.s_follow, user.totalFollow)
            // The spinner and the follow card get opposite visibility, so only one of them is
            // shown for a given isRequestingFollow value.
            findViewById<ProgressBar>(R.id.progress).setVisible(user.isRequestingFollow)
            findViewById<CardView>(R.id.viewFollow).setVisible(!user.isRequestingFollow)
            findViewById<ImageView>(R.id.ivFollow).imageDrawable(if (user.isFollow) R.drawable.ic_check_followed else R.drawable.ic_plus_follow_feed)
            findViewById<ImageView>(R.id.ivVerifyAccount).setVisible(user.isVerifiedAccount)

            // Listeners are set again on every bind and capture this user, so a recycled holder
            // acts on the user it last showed; isFollow is read when the card is tapped, not when
            // it is bound.
            findViewById<CardView>(R.id.viewFollow).setOnClickListener {
                if (user.isFollow)  unFollowAction?.invoke(user) else  onFollowAction?.invoke(user)
            }

            // The row-wide tap goes through setOnDelayClickListener on the item view, apart from
            // the follow card's own listener.
            setOnDelayClickListener {
                onTapUserAction?.invoke(user)
            }
        }
    }
}
