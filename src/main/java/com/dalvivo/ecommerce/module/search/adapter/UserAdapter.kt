/*
 * Lists users or shops found by search. Each row from item_user_suggest shows an avatar, the user
 * name and a type label. A tap reports the user's id together with the adapter-wide isShopType
 * flag to the callback. isShopType is fixed per adapter instance and defaults to true, so one
 * adapter labels all its rows either as shops or as users. Diffing matches rows by id and compares
 * contents with User's equals.
 */
package com.dalvivo.ecommerce.module.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.User
import kotlinx.android.synthetic.main.item_user_suggest.view.*

class UserAdapter(
    private val isShopType: Boolean = true,
    private val onItemUserClickListener: ((String, Boolean) -> Unit)
) :
    ListAdapter<User, UserAdapter.UserVH>(
        object : DiffUtil.ItemCallback<User>() {
            // Two users with a null id are matched as the same item, since null == null is true in
            // Kotlin.
            override fun areItemsTheSame(oldItem: User, newItem: User): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: User, newItem: User): Boolean {
                return oldItem == newItem
            }
        }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserVH {
        val rowView = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_user_suggest,
                parent,
                false
            )
        // isShopType is copied into each holder, because bind uses it both for the label and for
        // the click callback.
        return UserVH(rowView, isShopType, onItemUserClickListener)
    }

    override fun onBindViewHolder(holder: UserVH, position: Int) {
        holder.bind(getItem(position))
    }

    class UserVH(
        view: View,
        private val isShopType: Boolean,
        private val onItemUserClickListener: (String, Boolean) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(user: User) = with(itemView) {
            val avatarUrl = user.avatar
            if (avatarUrl != null) {
                ivUserAvatar.loadImageAvatar(avatarUrl)
            } else {
                // Clears the image so that a reused row does not keep the previous user's avatar
                // when this user has none.
                ivUserAvatar.setImageDrawable(null)
            }
            tvUserSuggestName.text = user.userName
            // The label comes from the adapter flag, not from the User, e.g. with isShopType =
            // false every row shows R.string.type_user.
            tvUserType.text = context.getString(if (isShopType) R.string.type_shop else R.string.type_user)

            setOnDelayClickListener {
                // Users without an id are still shown, but a tap on them does nothing, because the
                // callback takes a non-null String.
                user.id?.let {
                    onItemUserClickListener.invoke(it, isShopType)
                }
            }
        }
    }
}
