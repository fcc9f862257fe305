/*
 * Shows a list of users as rows and keeps that list in sync with search results. The adapter holds
 * its own mutable copy of the users. updateAdapter either replaces that copy or appends to it, and
 * clearData empties it. Each row is bound by the nested view holder, which sets the avatar, name,
 * post count and verified badge and sends taps on the row to the onTapItem callback.
 */
package com.dalvivo.modules.follow.following.search

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.R
import com.dalvivo.common.ext.centerInside
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.me.UserModel

class SearchFollowingUserAdapter(
        private val onTapItem: (UserModel) -> Any
) : BaseAdapter<SearchFollowingUserAdapter.ItemSearchUserExploreVH>() {

    private val items = mutableListOf<UserModel>()

    /**
     * When forceUpdate is true the whole list is replaced and every row is redrawn. Otherwise the
     * users are appended and only the new range is announced. For example, with 10 rows and 5 new
     * users, positions 10 to 14 are reported as inserted.
     */
    fun updateAdapter(users: List<UserModel>, forceUpdate: Boolean) {
        if (forceUpdate) {
            items.clear()
            items.addAll(users)
            notifyDataSetChanged()
        } else {
            // The size is read before addAll so that it marks the first inserted position.
            val currentSize = items.size
            items.addAll(users)
            notifyItemRangeInserted(currentSize, users.size)
        }
    }

    fun clearData() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSearchUserExploreVH {
        return ItemSearchUserExploreVH(
                inflateView(parent, R.layout.item_search_user_explore), onTapItem)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemSearchUserExploreVH, position: Int) {
        holder.bind(items[position])
    }

    class ItemSearchUserExploreVH(view: View, private val onTapItem: (UserModel) -> Any) : RecyclerView.ViewHolder(view) {
        private val avatar = view.findViewById<ImageView>(com.bidu.R.id.ivAvatar)
        private val userName: TextView = view.findViewById(com.bidu.R.id.tvUserName)
        private val totalPost: TextView = view.findViewById(R.id.tvTotalPosts)

        fun bind(userModel: UserModel) {
            avatar.centerInside().loadImagePlaceHolderGray(userModel.avatarUrl)
            userName.text = userModel.userName
            totalPost.text = itemView.context.resources.getQuantityString(R.plurals.plurals_post, userModel.user.totalPosts, userModel.totalPosts)
            // The icon starts at null for each bind because rows are recycled, so a badge left
            // over from an earlier verified user would otherwise stay visible.
            var drawableIcon: Drawable? = null
            if (userModel.isVerifiedAccount) {
                drawableIcon = AppCompatResources.getDrawable(itemView.context, R.drawable.ic_verify_account)
            }
            userName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableIcon, null)
            // The listener is set again on every bind so that it captures the user now bound to
            // this row.
            itemView.setOnClickListener {
                onTapItem.invoke(userModel)
            }
        }
    }
}
