/*
 * Extends the base feed adapter with one extra row type: a block of matched users inserted at
 * position 0, ahead of the feed items. updateListUser updates that block in place if one exists,
 * or inserts a new one at the top. removeListUser takes it out. onBindViewHolder binds the block
 * with the showTitlePost flag from the latest update. Every other view type, and all binding for
 * it, is left to BaseFeedAdapter.
 */
package com.dalvivo.modules.search.home

import android.view.ViewGroup

import com.dalvivo.R
import com.dalvivo.modules.feed.adapter.BaseFeedAdapter
import com.dalvivo.modules.feed.adapter.ItemBaseVH
import com.dalvivo.modules.feed.adapter.ItemFeedBase.ItemUserSearch
import com.dalvivo.modules.feed.adapter.ItemFeedType
import com.dalvivo.modules.feed.adapter.ItemUserSearchVH
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.utils.DeviceUtils
import com.dalvivo.modules.shared.utils.ToroUtils

class SearchFeedAdapter(
    authorId: String?,
    otherId: String?,
    toroUtils: ToroUtils,
    deviceUtils: DeviceUtils,
    onLoadMore: () -> Any,
    private val onItemUserClickListener: ((user: UserModel) -> Unit),
    private val onItemViewMoreClickListener: (() -> Unit)
) : BaseFeedAdapter(authorId, otherId, toroUtils, deviceUtils, null, onLoadMore) {

    /**
     * Set by the latest updateListUser call and read only when a user-search row is bound.
     */
    private var showTitlePost = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemBaseVH {

        return when (viewType) {
            ItemFeedType.TYPE_USER_SEARCH.value -> {
                ItemUserSearchVH(
                    inflateView(parent, R.layout.item_home_search_user),
                    onItemUserClickListener,
                    onItemViewMoreClickListener
                )
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun onBindViewHolder(holder: ItemBaseVH, position: Int) {
        // The base binding runs for every holder, including the user-search row, before the extra
        // binding below.
        super.onBindViewHolder(holder, position)

        if (holder is ItemUserSearchVH) {
            holder.bind(items[position] as ItemUserSearch, showTitlePost)
        }
    }


    fun updateListUser(users: List<UserModel>, showTitlePost: Boolean = true) {
        this.showTitlePost = showTitlePost
        // Only the first user-search item is looked up. Since updateListUser reuses an existing
        // block, these two methods add at most one.
        val userSearchExist =
            items.firstOrNull { item -> item is ItemUserSearch } as? ItemUserSearch?

        if (userSearchExist != null) {
            val indexUserSearch = items.indexOf(userSearchExist)
            userSearchExist.users = users
            notifyItemChanged(indexUserSearch)
        } else {
            // Inserting at index 0 shifts every feed item down by one position.
            items.add(0, ItemUserSearch(users))
            notifyItemInserted(0)
        }
    }

    fun removeListUser() {
        val userSearchExist =
            items.firstOrNull { item -> item is ItemUserSearch } as? ItemUserSearch?
        if (userSearchExist != null) {
            val indexUserSearch = items.indexOf(userSearchExist)
            // The block is removed wherever it currently sits, and the following items shift up by
            // one.
            items.removeAt(indexUserSearch)
            notifyItemRemoved(indexUserSearch)
        }
    }
}
