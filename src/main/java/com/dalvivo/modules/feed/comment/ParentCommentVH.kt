/*
 * Holder for a top-level comment row; it adds nothing of its own and passes the view, comment
 * author and tap callbacks straight to BaseCommentVH.
 */
package com.dalvivo.modules.feed.comment

import android.view.View

import com.dalvivo.authentication.pojo.model.User

class ParentCommentVH(
    view: View,
    author: User? = null,
    onTapUser: ((User) -> Any)? = null,
    onLongTapItem: ((CommentModel) -> Any)? = null,
    onTapItem: ((CommentModel) -> Any)? = null,
    onHeartTap: ((CommentModel) -> Any)? = null,
) : BaseCommentVH(view, author, onTapUser, onLongTapItem, onTapItem, onHeartTap)
