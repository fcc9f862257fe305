/*
 * Lists the users found by a mention search, showing each user's name and avatar, and passes the
 * tapped UserModel to an optional callback. Setting users swaps in the whole list and redraws all
 * rows.
 */
package com.dalvivo.modules.shared.bottomsheet.inputbottom

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.me.UserModel

class MentionUserAdapter(
    private val onTap: ((UserModel) -> Any)? = null
) : BaseAdapter<MentionUserAdapter.ViewHolder>() {

    var users: List<UserModel> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflateView(parent, R.layout.item_comment_search_user), onTap)
    }

    override fun getItemCount() = users.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(users[position])
    }

    class ViewHolder(view: View, private val onTap: ((UserModel) -> Any)? = null) : RecyclerView.ViewHolder(view) {

        private val content = itemView.findViewById<TextView>(com.bidu.R.id.tvUserName)
        private val ivAvatar = itemView.findViewById<ImageView>(com.bidu.R.id.ivAvatar)

        fun bind(user: UserModel) {
            // The listener is set again on every bind, so a recycled holder reports the user it
            // now shows, not the one it first displayed.
            itemView.setOnClickListener { onTap?.invoke(user) }
            content.text = user.userName
            // The avatar is loaded from the user's avatarUrl through the loadImagePlaceHolderGray
            // extension.
            ivAvatar.loadImagePlaceHolderGray(user.avatarUrl)
        }
    }
}
