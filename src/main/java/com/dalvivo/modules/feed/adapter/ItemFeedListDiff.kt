/*
 * Tells DiffUtil how two snapshots of feed rows differ: identity is plain equality of the whole
 * row. Content is compared through feedModel only when both rows are ItemFeed.
 */
package com.dalvivo.modules.feed.adapter

import androidx.recyclerview.widget.DiffUtil

class ItemFeedListDiff(
    val oldList: List<ItemFeedBase>,
    val newList: List<ItemFeedBase>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity uses ==, so whether two rows count as the same item follows ItemFeedBase's
        // equals.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // Any pair that is not two ItemFeed rows counts as unchanged content once identity has
        // matched, so it is never redrawn for a content change.
        return if (old is ItemFeedBase.ItemFeed && new is ItemFeedBase.ItemFeed) {
            old.feedModel == new.feedModel
        } else true
    }
}
