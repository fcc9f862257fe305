/*
 * Shows trending users as numbered rows with a follow button and loads further pages as the list
 * scrolls. Binding the last row fires onLoadMore, and the caller passes the fetched page to
 * updateAdapter. That call appends the page, or replaces the list on refresh, and clears
 * isLoading; an empty page ends paging. After a follow result, updateFollowStatus edits one held
 * user in place and rebinds its row. UsersVH receives the click callbacks and attaches them to
 * each row.
 */
package com.dalvivo.modules.user.users_trending

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.common.ext.centerInside
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.inVisible
import com.dalvivo.modules.shared.utils.show
import kotlinx.android.synthetic.main.item_users_trending.view.*

class UsersTrendingAdapter(
        private val onUserClicked: (User) -> Unit,
        private val onFollowClicked: (User) -> Unit,
        private val onUnFollowClicked: (User) -> Unit,
        private val onLoadMore: () -> Unit
):BaseAdapter<RecyclerView.ViewHolder>() {

    // Holds the users backing every row; the adapter adds and edits entries only through
    // updateAdapter and updateFollowStatus.
    private val users: MutableList<User> = ArrayList()
    var isLoading = false
    var isLoadingAvailable = true
    private var TYPE_ITEM = 0
    private val TYPE_LOADING = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = if (viewType == TYPE_ITEM) {
            UsersVH(parent.inflateView(R.layout.item_users_trending), onUserClicked, onFollowClicked,onUnFollowClicked)
        } else {
            LoadingVH(parent.inflateView(R.layout.item_home_loadmore))
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UsersVH) {
            // The rank shown is one-based, so the row at position 0 displays 1.
            holder.bind(position + 1, users[position])
        }

        // Binding the last position asks for the next page once. isLoading blocks repeat calls
        // until updateAdapter clears it; after an empty page no more are asked for.
        if (!isLoading && isLoadingAvailable && position >= itemCount - 1) {
            isLoading = true
            onLoadMore.invoke()
        }
    }

    fun updateAdapter(users: List<User>, isRefresh: Boolean) {
        // Cleared before the empty check, so an empty page also releases the load-more guard.
        isLoading = false
        if (users.isNotEmpty()) {
            if (isRefresh) {
                // The removal is announced before clearing so the old range still matches
                // this.users.size at that moment.
                notifyItemRangeRemoved(0, this.users.size)
                this.users.clear()
            }
            // For example, with 20 users held and a page of 10, rows 20 to 29 are announced as
            // inserted.
            val oldPos = this.users.size
            this.users.addAll(users)
            notifyItemRangeInserted(oldPos, users.size)
        } else {
            isLoadingAvailable = false
            // Rebinds the last row, whose view type stops being TYPE_LOADING now that
            // isLoadingAvailable is false.
            notifyItemChanged(this.users.size - 1)
        }
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> TYPE_ITEM
            // While more pages may come, the last position uses the loading layout instead of a
            // user row. Position 0 is checked first, so a list of one user still shows that user.
            position == users.size -1 && isLoadingAvailable -> TYPE_LOADING
            else -> TYPE_ITEM
        }
    }
    fun updateFollowStatus(userId: String, isFollowed: Boolean, followCount: Int? = null){
        // Matches by id; if no user matches, the follow state and count are left unchanged.
        val user = users.find {it.id == userId}
        user?.isFollow = isFollowed

        // Without a server count, a follow adds one locally, for example 10 becomes 11. An
        // unfollow leaves the count as it is.
        if (followCount == null) {
            if (isFollowed) {
                user?.followCount = (user?.followCount ?: 0) + 1
            }
        } else {
            user?.followCount = followCount
        }
        notifyItemChanged(users.indexOf(user))
    }

    class UsersVH(view:View, private val onUserClicked: (User) -> Unit, private val onFollowClicked: (User) -> Unit, private val onUnFollowClicked: (User) -> Unit):RecyclerView.ViewHolder(view) {
        fun bind(position:Int,user: User){
            with(itemView){
                // position
                tvPosition.text = position.toString()
                // Avatar
                user.avatar?.let { centerInside(ivAvatar).loadImagePlaceHolderGray(it)}
                // Username
                tvUserName.text = user.userName
                // Verify
                val drawable = if(user.isVerified) {
                    AppCompatResources.getDrawable(context, R.drawable.ic_verify_account)
                } else {
                    null
                }
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(null,null, drawable,null)
                // Follower
                tvFollower.text = context.getString(R.string.s_follow, formatToString(user.followCount))
                // Follow
                if(user.isFollow) {
                    // Uses inVisible rather than hide, which the progress bar uses, so a followed
                    // row no longer shows the button.
                    ivFollow.inVisible()
                } else {
                    ivFollow.show()
                }
                // Click user
                this.setOnClickListener {
                    onUserClicked.invoke(user)
                }

                // Follow on click
                pbFollowLoading.hide()
                ivFollow.setOnClickListener {
                    // The spinner stays visible until the row is rebound, for example after
                    // updateFollowStatus.
                    pbFollowLoading.show()
                    onFollowClicked.invoke(user)
                }
            }

        }
    }

    class LoadingVH(view: View) : RecyclerView.ViewHolder(view)
}
