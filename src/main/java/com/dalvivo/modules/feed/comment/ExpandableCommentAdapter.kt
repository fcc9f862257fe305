/*
 * Shows a comment thread as one flat list in which each top-level comment row is followed by its
 * loaded reply rows and then an action row for showing or hiding those replies. Every change edits
 * the single items list and then sends the matching notify call, using the index it has at that
 * moment. Callers load pages with updateAdapter, add new posts with addParentItem or addChildItem,
 * and open or close replies with showChildrenComment and hideChildrenComment. Like changes go
 * straight to an on-screen holder through the attached RecyclerView.
 */
package com.dalvivo.modules.feed.comment

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.modules.base.BaseAdapter

import timber.log.Timber

class ExpandableCommentAdapter(
    private val author: User? = null,
    private val onLoadMore: (() -> Any)? = null,
    private val onTapUser: ((User) -> Any)? = null,
    private val onLongTapItem: ((CommentModel) -> Any)? = null,
    private val onTapItem: ((CommentModel) -> Any)? = null,
    private val onActionTap: ((CommentModel, Int) -> Any)? = null,
    private val onHeartTap: ((CommentModel) -> Any)? = null,
    private val onLoadMoreReplyComment: ((CommentModel, Int) -> Any)? = null,
) : BaseAdapter<ItemVH>() {
    companion object {
        /**
         * Values for a ChildAction row's action field: addChildItem creates the row with
         * ACTION_EXPAND, and hideChildrenComment switches it to ACTION_COLLAPSE once the replies
         * are removed.
         */
        const val ACTION_EXPAND = 1
        const val ACTION_COLLAPSE = 2
    }

    /**
     * Backs every position: a Parent row, then its Child rows, then its ChildAction row, all tied
     * by the parent's comment id.
     */
    private val items = arrayListOf<CommentItem>()

    /**
     * Set on attach and cleared on detach; while it is null, updateLikeStatusItem has no effect.
     */
    private var attachRecyclerView: RecyclerView? = null

    /**
     * New top-level comments go to position 0, above every loaded page.
     */
    fun addParentItem(comment: CommentModel) {
        items.add(0, CommentItem.Parent(comment))
        notifyItemInserted(0)
    }

    /**
     * The reply goes directly under its parent, so the newest reply is listed first; an action row
     * is added only if the parent has none yet.
     */
    fun addChildItem(parent: CommentModel, comment: CommentModel) {
        items.filter { it is CommentItem.Parent && it.model.id == parent.id }.forEach { first ->
            val indexOfParent = items.indexOf(first)
            if (indexOfParent != -1) {
                items.add(indexOfParent + 1, CommentItem.Child(parent, comment))
                notifyItemInserted(indexOfParent + 1)

                val action =
                    items.filter { it is CommentItem.ChildAction && it.model.id == parent.id }
                        .lastOrNull()
                // A first reply is shown, so its action row starts expanded, offering collapse.
                if (action == null) {
                    items.add(indexOfParent + 2, CommentItem.ChildAction(parent, ACTION_EXPAND, canLoadMore = false))
                    notifyItemInserted(indexOfParent + 2)
                }
            }
        }
    }

    /**
     * Only signals a change at each Parent or Child row with this id; the stored model is not
     * swapped, so the rebind shows the object the row already holds.
     */
    fun updateItem(comment: CommentModel) {
        items.filter { it is CommentItem.Parent || it is CommentItem.Child }.forEach {
            when (it) {
                is CommentItem.Parent -> {
                    if (it.model.id == comment.id) {
                        notifyItemChanged(items.indexOf(it))
                    }
                }

                is CommentItem.Child -> {
                    if (it.model.id == comment.id) {
                        notifyItemChanged(items.indexOf(it))
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Skips a rebind: it finds the holder bound at the row's position and calls
     * notifyLikeStatusChange on it. Rows that are off screen have no holder and are left
     * unchanged.
     */
    fun updateLikeStatusItem(comment: CommentModel) {
        items.filter { it is CommentItem.Parent || it is CommentItem.Child }.forEach {
            when (it) {
                is CommentItem.Parent -> {
                    if (it.model.id == comment.id) {
                        val indexOf = items.indexOf(it)
                        attachRecyclerView?.findViewHolderForAdapterPosition(indexOf)
                            ?.let { vh ->
                                if (vh is BaseCommentVH) {
                                    vh.notifyLikeStatusChange()
                                }
                            }
                    }
                }

                is CommentItem.Child -> {
                    if (it.model.id == comment.id) {
                        val indexOf = items.indexOf(it)
                        attachRecyclerView?.findViewHolderForAdapterPosition(indexOf)
                            ?.let { vh ->
                                if (vh is BaseCommentVH) {
                                    vh.notifyLikeStatusChange()
                                }
                            }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Loops over a filtered copy, so removing from items inside the loop is allowed; each index is
     * looked up again because earlier removals shift the rows after it.
     */
    fun deleteItem(comment: CommentModel) {
        items.filter { it is CommentItem.Parent || it is CommentItem.Child }.forEach {
            when (it) {
                is CommentItem.Parent -> {
                    if (it.model.id == comment.id) {
                        val indexOf = items.indexOf(it)
                        if (indexOf != -1) {
                            items.removeAt(indexOf)
                            notifyItemRemoved(indexOf)
                        }
                        // Deleting a top-level comment also drops its loaded replies and its
                        // action row, one by one at their current indices.
                        items.filter { c ->
                            (c is CommentItem.Child && c.parent.id == comment.id) ||
                                (c is CommentItem.ChildAction && c.model.id == comment.id)
                        }.forEach { c ->
                            val indexOfRow = items.indexOf(c)
                            if (indexOfRow != -1) {
                                items.removeAt(indexOfRow)
                                notifyItemRemoved(indexOfRow)
                            }
                        }
                    }
                }

                is CommentItem.Child -> {
                    // Deleting a reply removes only that row; the parent's action row stays.
                    if (it.model.id == comment.id) {
                        val indexOf = items.indexOf(it)
                        if (indexOf != -1) {
                            items.removeAt(indexOf)
                            notifyItemRemoved(indexOf)
                        }
                    }
                }
                else -> {}
            }
        }

        items.filter { it is CommentItem.Parent || it is CommentItem.Child }.forEach {
            when (it) {
                is CommentItem.Parent -> {
                    if (it.model.id == comment.id) {
                        items.indexOf(it)
                        notifyItemChanged(items.indexOf(it))
                    }
                }

                is CommentItem.Child -> {
                    if (it.model.id == comment.id) {
                        notifyItemChanged(items.indexOf(it))
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Replies are not loaded here; a parent with replyCount above 0 only gets an action row.
     * Example when appending: with 4 rows present, A (replyCount 3) and B (0) add Parent A,
     * ChildAction A and Parent B at positions 4 to 6, signalled as a range from 4 of size 3.
     */
    fun updateAdapter(comments: List<CommentModel>, forceUpdate: Boolean = false) {
        if (forceUpdate) {
            items.clear()
            comments.forEach {
                items.add(CommentItem.Parent(it))
                if (it.replyCount > 0) {
                    items.add(CommentItem.ChildAction(it))
                }
            }
            notifyDataSetChanged()
        } else {
            val originSize = items.size
            val added = mutableListOf<CommentItem>()
            comments.forEach {
                added.add(CommentItem.Parent(it))
                if (it.replyCount > 0) {
                    added.add(CommentItem.ChildAction(it))
                }
            }
            items.addAll(added)
            notifyItemRangeInserted(originSize, added.size)
        }
    }

    /**
     * Removes every loaded reply of parent but keeps its action row, now marked ACTION_COLLAPSE,
     * so showChildrenComment can later insert above it.
     */
    fun hideChildrenComment(parent: CommentModel) {
        items.filter { it is CommentItem.Child || it is CommentItem.ChildAction }.forEach {
            when (it) {
                is CommentItem.ChildAction -> {
                    if (it.model.id == parent.id) {
                        val indexOf = items.indexOf(it)
                        it.action = ACTION_COLLAPSE
                        notifyItemChanged(indexOf)
                    }
                }

                is CommentItem.Child -> {
                    if (it.parent.id == parent.id) {
                        val indexOf = items.indexOf(it)
                        items.removeAt(indexOf)
                        notifyItemRemoved(indexOf)
                    }
                }
                else -> {}
            }
        }
    }

    fun showChildrenComment(
        parent: CommentModel,
        children: List<CommentModel>,
        isAppend: Boolean = false
    ) {
        // With isAppend the new page goes right after the last reply already shown; otherwise the
        // replies take the action row's position and push it below them.
        val indexOfAction = if (isAppend) {
            val lastChild =
                items.lastOrNull { it is CommentItem.Child && it.parent.id == parent.id }
            lastChild?.let { items.indexOf(lastChild) + 1 } ?: 0
        } else {
            val actionItem =
                items.lastOrNull { it is CommentItem.ChildAction && it.model.id == parent.id }
            actionItem?.let { items.indexOf(actionItem) } ?: 0
        }
        // The action row is updated before the insert, so the index it signals is still the one
        // from before the insert. canLoadMore is true only when exactly three replies arrive: 3
        // gives true, 2 gives false.
        items.lastOrNull { it is CommentItem.ChildAction && it.model.id == parent.id }?.let {
            val action = it as CommentItem.ChildAction
            action.isLoading = false
            action.canLoadMore = children.size == 3
            notifyItemChanged(items.indexOf(it))
        }

        items.addAll(indexOfAction, children.map { CommentItem.Child(parent, it) })
        notifyItemRangeInserted(indexOfAction, children.size)
    }

    /**
     * These type numbers must match getItemViewType: 0 for a comment, 1 for a reply, 2 for an
     * action row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemVH =
        when (viewType) {
            0 -> ParentCommentVH(
                inflateView(
                    parent,
                    R.layout.item_comment
                ), author, onTapUser, onLongTapItem, onTapItem, onHeartTap
            )

            1 -> ChildCommentVH(
                inflateView(
                    parent,
                    R.layout.item_comment_child
                ), author, onTapUser, onLongTapItem, onTapItem, onHeartTap
            )

            2 -> ChildActionVH(
                inflateView(
                    parent,
                    R.layout.item_comment_action
                ), onActionTap, onLoadMoreReplyComment
            )

            else -> ParentCommentVH(inflateView(parent, R.layout.item_comment))
        }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemVH, position: Int) {
        when (holder) {
            is ParentCommentVH -> {
                val item = items[position]
                if (item is CommentItem.Parent) {
                    holder.bind(item.model)
                }
            }

            is ChildCommentVH -> {
                val item = items[position]
                if (item is CommentItem.Child) {
                    holder.bind(item.model)
                    holder.bindParent(item.parent)
                }
            }

            is ChildActionVH -> {
                // This cast is unchecked; it relies on getItemViewType sending only ChildAction
                // rows to ChildActionVH.
                val item = items[position] as CommentItem.ChildAction
                holder.bind(item)
                Timber.d("item $item")
            }
        }
    }

    /**
     * This when has no else branch, so each new CommentItem kind needs a type number here and a
     * holder in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is CommentItem.Parent -> 0
            is CommentItem.Child -> 1
            is CommentItem.ChildAction -> 2
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        attachRecyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
