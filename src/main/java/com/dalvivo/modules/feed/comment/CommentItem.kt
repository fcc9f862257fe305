/*
 * Rows of an expandable comment list: a parent comment, a reply tied to its parent, and a control
 * row holding mutable expand and paging state.
 */
package com.dalvivo.modules.feed.comment

sealed class CommentItem {
    class Parent(val model: CommentModel) : CommentItem()
    class ChildAction(
        val model: CommentModel,
        var action: Int = ExpandableCommentAdapter.ACTION_COLLAPSE,
        var canLoadMore: Boolean = true,
        var page: Int = 1,
        var isLoading: Boolean = false,
    ) : CommentItem()

    class Child(val parent: CommentModel, val model: CommentModel) : CommentItem()
}
