/*
 * Shows users in a RecyclerView, with each row built by FollowVH and given the tap callback.
 * setData swaps the whole list and animates changes through a diff keyed on id, while updateItem
 * changes one user's follow flag in place.
 */
package com.dalvivo.modules.me.follow.init

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.dalvivo.R
import com.dalvivo.common.ext.inflateView
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.me.UserModel

class FollowAdapter(private val onActionTap: (userModel: UserModel) -> Any) :
    BaseAdapter<FollowVH>() {
    private var users = mutableListOf<UserModel>()

    fun setData(items: List<UserModel>) {
        // The diff must run before the clear, because FollowDiff reads this same users object. For
        // example, old ids [1,2] and new [2,3] give a removal of 1 and an insertion of 3.
        val result = DiffUtil.calculateDiff(FollowDiff(users, items))
        users.clear()
        users.addAll(items)
        // Dispatch happens after the copy, so getItemCount already reports the new size.
        result.dispatchUpdatesTo(this)
    }

    fun updateItem(item: UserModel) {
        val if_exited = users.firstOrNull { it.id == item.id }
        // An id with no matching row is ignored; otherwise only that position is redrawn.
        if (if_exited != null) {
            if_exited.user.isFollow = item.isFollow
            notifyItemChanged(users.indexOf(if_exited))
        }
    }

    private class FollowDiff(
        private val oldList: List<UserModel>,
        private val newList: List<UserModel>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Only the follow flag is compared, so a row whose name or avatar changed but whose
            // flag did not is not rebound.
            return (oldList[oldItemPosition].isFollow == newList[newItemPosition].isFollow)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FollowVH(parent.inflateView(R.layout.item_user_follow), onActionTap)

    override fun getItemCount() = users.size

    override fun onBindViewHolder(holder: FollowVH, position: Int) {
        holder.bind(users[position])
    }

}
