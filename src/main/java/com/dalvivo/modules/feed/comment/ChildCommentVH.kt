/*
 * A reply row that reuses the base comment binding. bindParent must run after bind, because bind
 * sets its own row click listener; bindParent then replaces it so that a tap reports the parent
 * comment rather than the reply.
 */
package com.dalvivo.modules.feed.comment

import android.view.View
import com.dalvivo.authentication.pojo.model.User

class ChildCommentVH( view: View,
                      author: User? = null,
                      onTapUser: ((User) -> Any)? = null,
                      onLongTapItem: ((CommentModel) -> Any)? = null,
                      val onTapItem: ((CommentModel) -> Any)? = null,
                      onHeartTap: ((CommentModel) -> Any)? = null) : BaseCommentVH(view, author, onTapUser, onLongTapItem, onTapItem, onHeartTap) {

    fun bindParent(parent: CommentModel) {
        itemView.setOnClickListener { onTapItem?.invoke(parent) }
    }

}
