/*
 * Shows one comment row: avatar, user name, raw content and a relative creation time. Taps on the
 * avatar or user name, and long presses on the row, reach the callbacks only when the comment's
 * author id equals the author passed to the holder. Each bind sets new listeners that capture the
 * bound model, so a recycled holder always acts on its current comment.
 */
package com.dalvivo.modules.feed.comment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bidu.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.modules.shared.utils.hideKeyboard
import com.dalvivo.modules.shared.utils.toPostTime

class CommentVH(
    view: View,
    private val author: User? = null,
    private val onTapUser: ((User) -> Any)? = null,
    private val onLongTapItem: ((CommentModel) -> Any)? = null,
) : RecyclerView.ViewHolder(view) {
    private val avatar: ImageView = itemView.findViewById(R.id.ivAvatar)
    private val userNameComment: TextView = itemView.findViewById(com.dalvivo.R.id.tvUserNameComment)
    private val timeCreateAtComment: TextView = itemView.findViewById(com.dalvivo.R.id.tvTimeCreateAtComment)
    private val contentComment: TextView = itemView.findViewById(com.dalvivo.R.id.tvContentComment)


    fun bind(commentModel: CommentModel) {
        avatar.loadImagePlaceHolderGray(commentModel.userAvatar)
        userNameComment.text = commentModel.userName
        contentComment.text = commentModel.content
        timeCreateAtComment.text = commentModel.createTime.toPostTime(itemView.context)

        avatar.setOnClickListener {
            // The ids are compared with ==, so a comment with no author passes when the holder's
            // author is also null. The callback still needs a non-null comment author.
            if (commentModel.author?.id == author?.id) {
                commentModel.author?.let { onTapUser?.invoke(it) }
            }
        }

        userNameComment.setOnClickListener {
            if (commentModel.author?.id == author?.id) {
                commentModel.author?.let { onTapUser?.invoke(it) }
            }
        }

        itemView.setOnClickListener {
        }

        itemView.setOnLongClickListener {
            // Hides the keyboard on every long press, even when the author check then blocks the
            // callback.
            itemView.hideKeyboard()
            if (commentModel.author?.id == author?.id)
                onLongTapItem?.invoke(commentModel)
            // Returning true consumes the long press whether or not the callback ran.
            true
        }

    }
}
