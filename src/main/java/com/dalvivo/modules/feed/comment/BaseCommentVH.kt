/*
 * Base holder for a comment row. bind stores the comment and wires taps on the avatar, the name,
 * the row, a long press and the like widget to optional callbacks. It fills in the avatar, the
 * name with a verified badge when flagged, the content with a relative post time, and the like
 * state. notifyLikeStatusChange later reads the stored comment to redraw only the like widget
 * after that comment's fields change.
 */
package com.dalvivo.modules.feed.comment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.common.widgets.CommentLikeWidget
import com.dalvivo.modules.shared.utils.hideKeyboard
import com.dalvivo.modules.shared.utils.toPostTimeForComment

abstract class BaseCommentVH constructor(
        view: View,
        private val author: User? = null,
        private val onTapUser: ((User) -> Any)? = null,
        private val onLongTapItem: ((CommentModel) -> Any)? = null,
        private val onTapItem: ((CommentModel) -> Any)? = null,
        private val onHeartTap: ((CommentModel) -> Any)? = null
) : ItemVH(view) {

    /**
     * Kept so like state can be redrawn without a full rebind; stays null until the first bind.
     */
    private var comment: CommentModel? = null

    private val avatar: ImageView = itemView.findViewById(com.bidu.R.id.ivAvatar)
    private val tvLike = itemView.findViewById<CommentLikeWidget>(R.id.tvLike)
    private val userNameComment: TextView = itemView.findViewById(R.id.tvUserNameComment)
    private val contentComment: TextView = itemView.findViewById(R.id.tvContentComment)

    fun bind(commentModel: CommentModel) {
        comment = commentModel
        avatar.setOnClickListener {
            // Taps are ignored when the comment's author id equals the constructor's author id;
            // for example, with no author and a comment author id of null, null != null is false,
            // so no callback runs.
            if (commentModel.author?.id != author?.id) {
                commentModel.author?.let { author -> onTapUser?.invoke(author) }
            }
        }
        userNameComment.setOnClickListener {
            if (commentModel.author?.id != author?.id) {
                commentModel.author?.let { author -> onTapUser?.invoke(author) }
            }
        }
        itemView.setOnClickListener {
            onTapItem?.invoke(commentModel)
        }
        itemView.setOnLongClickListener {
            itemView.hideKeyboard()
            // The long-press callback runs only for the author's own comments, but returning true
            // consumes the press in every case after the keyboard is hidden.
            if (commentModel.author?.id == author?.id) onLongTapItem?.invoke(commentModel)
            true
        }
        tvLike.setOnClickListener { onHeartTap?.invoke(commentModel) }
        avatar.loadImagePlaceHolderGray(commentModel.userAvatar)
        userNameComment.text = commentModel.userName
        val drawableRes = if (commentModel.isVerifiedAuthor) AppCompatResources.getDrawable(itemView.context, R.drawable.ic_verify_account) else null
        userNameComment.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRes, null )
        contentComment.text =
                commentModel.getSpannableContent(
                        commentModel.createTime.toPostTimeForComment(itemView.context)
                )
        tvLike.setLike(commentModel.isLike)
        // The count text is hidden at zero likes, so an unliked comment shows only the heart.
        tvLike.setShowContent(commentModel.likeCount != 0)
        tvLike.setContent(commentModel.likeCount.toString())
    }

    fun notifyLikeStatusChange() {
        tvLike.setLike(comment?.isLike ?: false)
        // Before any bind, like is drawn as false and content as shown; the count text keeps
        // whatever bind last set.
        tvLike.setShowContent(comment == null || comment!!.likeCount != 0)
    }

}
