/*
 * Binds a search-result row that lists matching users. Each bind clears the container and then
 * inflates one avatar-and-name view per user into it. Taps on a user view are forwarded with that
 * user to an optional callback, and taps on the view-more text go to a second optional callback,
 * both held by the holder.
 */
package com.dalvivo.modules.feed.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.modules.feed.adapter.ItemFeedBase.ItemUserSearch
import com.dalvivo.modules.me.UserModel

class ItemUserSearchVH(
    view: View,
    private val onItemUserClickListener: ((userItem: UserModel) -> Unit)? = null,
    private val onItemViewMoreClickListener: (() -> Unit)? = null
) : ItemBaseVH(view) {
    private val viewUsersLinearLayout = itemView.findViewById<LinearLayout>(R.id.viewUsersLinearLayout)
    private val viewTitleUser = itemView.findViewById<LinearLayout>(R.id.viewTitleUser)
    private val viewTitlePost = itemView.findViewById<TextView>(R.id.viewTitlePost)
    private val tvViewMoreUser = itemView.findViewById<TextView>(R.id.tvViewMoreUser)
    /**
     * Holders are recycled, so the old child views must be removed before adding new ones; without
     * removeAllViews a rebind would append this item's users after the previous item's. With an
     * empty user list the title is hidden and the loop adds nothing.
     */
    fun bind(itemUserSearch: ItemUserSearch, isShowTitlePost: Boolean = true) = itemView.run {
        viewTitlePost.setVisible(isShowTitlePost)
        viewUsersLinearLayout.removeAllViews()
        viewTitleUser.setVisible(itemUserSearch.users.isNotEmpty())
        if (itemUserSearch.users.isNotEmpty()) {
            itemUserSearch.users.forEach { userItem ->
                val view = context.inflateView(R.layout.item_shop_search)
                val imageAvatar = view.findViewById<ImageView>(R.id.ivAvatarShop)
                val textName = view.findViewById<TextView>(R.id.tvShopUserName)
                imageAvatar.loadImagePlaceHolderGray(userItem.avatarUrl)
                textName.text = userItem.userName
                view.setOnDelayClickListener {
                    onItemUserClickListener?.invoke(userItem)
                }
                viewUsersLinearLayout.addView(view)
            }
        }
        // This listener is attached on every bind, whether or not there are users; when the
        // callback is null, the tap does nothing.
        tvViewMoreUser.setOnDelayClickListener {
            onItemViewMoreClickListener?.invoke()
        }
    }
}
