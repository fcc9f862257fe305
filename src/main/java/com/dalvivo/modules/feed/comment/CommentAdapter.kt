/*
 * A RecyclerView adapter that shows a list of comments, where each row is either a normal comment
 * view or an inline editor, chosen by the row's type value. Rows live in a private list of
 * CommentsData. addItem puts new comments on top, updateAdapter appends a page or replaces
 * everything, and addItem, removeItem, updateItem and editComment first switch any EDIT rows back
 * to NORMAL. Binding the last row asks for another page through onLoadMore, guarded by isLoading.
 */
package com.dalvivo.modules.feed.comment

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.modules.base.BaseAdapter

class CommentAdapter(
    private val author: User? = null,
    private val onLoadMore: (() -> Any)? = null,
    private val onTapUser: ((User) -> Any)? = null,
    private val onLongTapItem: ((CommentModel) -> Any)? = null,
    private val onCancelEdit: ((CommentModel) -> Any)? = null,
    private val onUpdateEdit: ((CommentModel, String) -> Any)? = null
) : BaseAdapter<RecyclerView.ViewHolder>() {
    private val items = arrayListOf<CommentsData>()
    /**
     * Set when a page is requested or a comment is added; only updateAdapter clears it, so
     * onLoadMore fires at most once until the next page arrives.
     */
    private var isLoading = false
    /**
     * Builds a new list on each read, in display order.
     */
    val comments: List<CommentModel> get() = items.map { it.commentModel }

    override fun getItemViewType(position: Int): Int {
        return items[position].type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than NORMAL gets the edit holder.
        return if (viewType == ItemCommentType.NORMAL.value) {
            CommentVH(
                inflateView(parent, R.layout.item_comment),
                author,
                onTapUser,
                onLongTapItem
            )
        } else {
            EditCommentVH(
                inflateView(parent, R.layout.item_edit_comment),
                author,
                onCancelEdit,
                onUpdateEdit
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // itemCount - 1 is the last index: with 10 rows, binding position 9 triggers the request.
        if (!isLoading && position >= itemCount - 1) {
            isLoading = true
            onLoadMore?.invoke()
        }
        if (holder is CommentVH) {
            holder.bind(items[position].commentModel)
        } else if (holder is EditCommentVH) {
            holder.bind(items[position].commentModel)
        }
    }

    fun addItem(comment: CommentModel) {
        isLoading = true
        updateStateTypeEditToNormal()
        items.add(
            0,
            CommentsData(
                commentModel = comment,
                type = ItemCommentType.NORMAL
            )
        )
        notifyItemInserted(0)
    }

    fun removeItem(comment: CommentModel) {
        updateStateTypeEditToNormal()
        val cmt = items.map { it.commentModel }
        // Matches by CommentModel equality and removes only the first hit; an unknown comment
        // changes nothing.
        val index = cmt.indexOf(comment)
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun updateItem(comment: CommentModel) {
        updateStateTypeEditToNormal()
        val answers = items.map { it.commentModel }
        // Matches rows by id and copies only the new content into the existing model in place,
        // leaving its other fields unchanged.
        val sample = answers.filter { it.id == comment.id }
        sample.forEach {
            val index = answers.indexOf(it)
            items[index].commentModel.comment.content = comment.content
            items[index].type = ItemCommentType.NORMAL
            notifyItemChanged(index)
        }
    }

    fun updateAdapter(comments: List<CommentModel>, forceUpdate: Boolean = false) {
        isLoading = false
        if (forceUpdate) {
            items.clear()
            items.addAll(
                comments.map {
                    CommentsData(
                        commentModel = it,
                        type = ItemCommentType.NORMAL
                    )
                }
            )
            notifyDataSetChanged()
        } else {
            // Example: with 20 rows and 10 new comments, this reports 10 rows inserted starting at
            // position 20.
            val currentLastIndex = items.size
            items.addAll(
                comments.map {
                    CommentsData(
                        commentModel = it,
                        type = ItemCommentType.NORMAL
                    )
                }
            )
            notifyItemRangeInserted(currentLastIndex, items.size - currentLastIndex)
        }
    }

    fun editComment(comment: CommentModel) {
        updateStateTypeEditToNormal()
        val answers = items.map { it.commentModel }
        // Every row with this id switches to the editor after earlier edits are reset.
        val sample = answers.filter { it.id == comment.id }
        sample.forEach {
            val index = answers.indexOf(it)
            items[index].type = ItemCommentType.EDIT
            notifyItemChanged(index)
        }
    }

    private fun updateStateTypeEditToNormal() {
        val item = items.filter { it.type == ItemCommentType.EDIT }
        item.forEach {
            // Looks the row up again by index so its type can be reset and redrawn.
            val index = items.indexOf(it)
            items[index].type = ItemCommentType.NORMAL
            notifyItemChanged(index)
        }
    }
}
