/*
 * Shows the users who liked a feed item as avatar and name rows and reports a tapped user through
 * the click callback. updateAdapter replaces or appends according to the forceUpdate flag from the
 * view model's Success state, and each view holder binds one UserModel.
 */
package com.dalvivo.modules.feed.liked

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.widgets.CircleImageView
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.me.UserModel

class UserLikedFeedAdapter(private val onItemClickListener: (UserModel) -> Unit) :
    BaseAdapter<UserLikedFeedAdapter.ItemUserLikedFeedVH>() {
    private val items = mutableListOf<UserModel>()
    fun updateAdapter(users: List<UserModel>, forceUpdate: Boolean) {
        // Replacing the whole list can change any row, so the full data set is invalidated.
        if (forceUpdate) {
            items.clear()
            items.addAll(users)
            notifyDataSetChanged()
        } else {
            // The old size is where the new range starts, e.g. 20 held plus 10 new notifies
            // positions 20 to 29.
            val lastIndex = items.size
            items.addAll(users)
            notifyItemRangeInserted(lastIndex, users.size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemUserLikedFeedVH {
        return ItemUserLikedFeedVH(inflateView(parent, R.layout.item_user_liked_feed), onItemClickListener)
    }

    override fun onBindViewHolder(holder: ItemUserLikedFeedVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class ItemUserLikedFeedVH(view: View, private val onItemClickListener: (UserModel) -> Unit) :
        RecyclerView.ViewHolder(view) {
        fun bind(userModel: UserModel) {
            itemView.findViewById<CircleImageView>(R.id.ivUserAvatar).loadImagePlaceHolderGray(userModel.avatarUrl)
            itemView.findViewById<TextView>(R.id.tvUserName).text = userModel.userName
            // Set again on every bind so a recycled row reports the user it currently shows.
            itemView.setOnDelayClickListener {
                onItemClickListener(userModel)
            }
        }
    }
}
