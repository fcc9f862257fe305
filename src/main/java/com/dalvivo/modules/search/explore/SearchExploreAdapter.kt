/*
 * Shows users as rows with an avatar, a name, a post count and an optional verified badge, and
 * hands the tapped user to the callback given by the owner. The owner feeds results through
 * updateAdapter, which either replaces the list or appends to it. The view holder binds one user
 * per row and sets that row's click listener each time it binds.
 */
package com.dalvivo.modules.search.explore

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.R
import com.dalvivo.common.ext.centerInside
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.me.UserModel

class SearchExploreAdapter(
    private val onTapItem: (UserModel) -> Any
) : BaseAdapter<SearchExploreAdapter.ItemSearchUserExploreVH>() {
    /**
     * Backing list for getItemCount and onBindViewHolder, so every change to it is followed by a
     * notify call.
     */
    private val items = mutableListOf<UserModel>()

    /**
     * With forceUpdate the list is replaced and fully redrawn; otherwise users are appended and
     * only the new range is announced, e.g. 10 rows plus 5 users gives notifyItemRangeInserted(10,
     * 5).
     */
    fun updateAdapter(users: List<UserModel>, forceUpdate: Boolean) {
        if (forceUpdate) {
            this.items.clear()
            this.items.addAll(users)
            notifyDataSetChanged()
        } else {
            val oldSize = this.items.size
            this.items.addAll(users)
            notifyItemRangeInserted(oldSize, users.size)
        }
    }

    fun clearData() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSearchUserExploreVH {
        return ItemSearchUserExploreVH(
            inflateView(parent, R.layout.item_search_user_explore),
            onTapItem
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemSearchUserExploreVH, position: Int) {
        holder.bind(items[position])
    }

    class ItemSearchUserExploreVH(
        view: View,
        private val onTapItem: (UserModel) -> Any
    ) : RecyclerView.ViewHolder(view) {
        private val avatar: ImageView = view.findViewById(com.bidu.R.id.ivAvatar)
        private val userName: TextView = view.findViewById(com.bidu.R.id.tvUserName)
        private val totalPost: TextView = view.findViewById(R.id.tvTotalPosts)

        fun bind(userModel: UserModel) {
            avatar.centerInside().loadImageAvatar(userModel.avatarUrl)
            userName.text = userModel.userName
            // The quantity argument selects the plural form, and the last argument fills the
            // number shown.
            totalPost.text = itemView.context.resources.getQuantityString(
                R.plurals.plurals_post,
                userModel.user.totalPosts,
                userModel.totalPosts
            )

            val drawable = if (userModel.isVerifiedAccount) {
                AppCompatResources.getDrawable(itemView.context, R.drawable.ic_verify_account)
            } else null
            // Passing null when the user is not verified clears a badge left over from a recycled
            // row.
            userName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            // The listener is replaced on every bind, so a recycled row reports the user it
            // currently shows.
            itemView.setOnClickListener {
                onTapItem.invoke(userModel)
            }
        }
    }
}
