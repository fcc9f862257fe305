/*
 * Lists users with follow, unfollow and tap callbacks handed to each UserFollowVH row.
 * updateAdapter replaces the whole list, while updateItem patches one held user's follow state in
 * place and refreshes only that row.
 */
package com.dalvivo.modules.feed.ui

import android.view.ViewGroup
import com.dalvivo.R
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.me.UserModel

class ChildUserListAdapter(
    private val onFollowAction: ((UserModel) -> Any)? = null,
    private val unFollowAction: ((UserModel) -> Any)? = null,
    private val onTapUserAction: ((UserModel) -> Any)? = null
) : BaseAdapter<UserFollowVH>() {

    private val users = arrayListOf<UserModel>()

    fun updateItem(userModel: UserModel) {
        // Matches by id and changes nothing when no held user has it. The held model is mutated,
        // not replaced, so only isFollow and isRequestingFollow are copied.
        val model = users.firstOrNull { it.id == userModel.id }
        model?.apply {
            val index = users.indexOf(this)
            this.user.isFollow = userModel.isFollow
            this.isRequestingFollow = userModel.isRequestingFollow
            notifyItemChanged(index)
        }
    }

    fun updateAdapter(items: List<UserModel>) {
        this.users.clear()
        this.users.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserFollowVH {
        return UserFollowVH(inflateView(parent, R.layout.item_follow_user), onFollowAction, unFollowAction, onTapUserAction)
    }

    override fun getItemCount(): Int = users.size

    override fun onBindViewHolder(holder: UserFollowVH, position: Int) {
        holder.bind(users[position])
    }

}
