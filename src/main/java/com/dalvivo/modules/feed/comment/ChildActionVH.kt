/*
 * A row that expands, pages and collapses the replies under a comment. Its click listeners are set
 * once in init and act on whichever ChildAction the last bind stored. On a tap they change that
 * object's action, loading flag and page, then call onActionTap or onLoadMore. The next bind
 * renders the label from that state.
 */
package com.dalvivo.modules.feed.comment

import android.view.View
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.modules.feed.comment.CommentItem.ChildAction
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.show

class ChildActionVH(view: View,
                    private val onActionTap: ((CommentModel, Int) -> Any)? = null,
                    private val onLoadMore: ((CommentModel, Int) -> Any)? = null
) : ItemVH(view) {

    private var action: ChildAction? = null

    private val tvAction: TextView = itemView.findViewById(R.id.tvAction)
    private val tvActionCollapse: TextView = itemView.findViewById(R.id.tvActionCollapse)

    // action 1: replies expanded, action 2: replies collapsed
    init {
        tvAction.setOnClickListener {
            (action)?.let {
                if (it.action == ExpandableCommentAdapter.ACTION_EXPAND) {
                    // When expanded with no more pages, or with a load already running, the tap
                    // collapses. Otherwise it marks loading and passes the page using
                    // post-increment: with page 1, onLoadMore receives 1 and page becomes 2.
                    if (!it.canLoadMore || it.isLoading) {
                        it.action = ExpandableCommentAdapter.ACTION_COLLAPSE
                        onActionTap?.invoke(it.model, ExpandableCommentAdapter.ACTION_COLLAPSE)
                    } else {
                        it.isLoading = true
                        onLoadMore?.invoke(it.model, it.page++)
                    }
                } else {
                    // Expanding from collapsed reports ACTION_EXPAND, marks loading and advances
                    // page without passing a page number.
                    it.action = ExpandableCommentAdapter.ACTION_EXPAND
                    onActionTap?.invoke(it.model, ExpandableCommentAdapter.ACTION_EXPAND)
                    it.isLoading = true
                    it.page++
                }
            }
        }
        tvActionCollapse.setOnClickListener {
            (action)?.let {
                onActionTap?.invoke(it.model, ExpandableCommentAdapter.ACTION_COLLAPSE)
            }
        }
    }

    fun bind(action: ChildAction) {
        this.action = action
        // Collapsed shows the pluralized reply count and hides the collapse link. Expanded shows
        // loading or view-more only while canLoadMore is true, and always shows collapse.
        if (action.action == ExpandableCommentAdapter.ACTION_COLLAPSE) {
            val count = action.model.replyCount
            tvAction.text = itemView.context.resources.getQuantityString(R.plurals.plurals_view_count_comments, count, count)
            tvActionCollapse.hide()
        } else {
            if (action.canLoadMore) {
                tvAction.setText(if (action.isLoading) R.string.loading else R.string.view_more)
                tvAction.show()
            } else {
                tvAction.hide()
            }
            tvActionCollapse.show()
        }
    }

}
