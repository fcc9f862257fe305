/*
 * Adapter for a feed grid that wraps FeedModels as image or video items and gives the first,
 * second and later feed items different cell heights. getItemViewType picks a layout code from an
 * item's type and position, onCreateViewHolder builds and sizes a FeedGirdLayoutVH for that code,
 * and onBindViewHolder fills it. updateFeeds either replaces the list or appends to it.
 */
package com.dalvivo.modules.feed.ui.girdlayout

import android.view.ViewGroup
import com.dalvivo.R
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.feed.adapter.ItemBaseVH
import com.dalvivo.modules.feed.adapter.ItemEndListVH
import com.dalvivo.modules.feed.adapter.ItemFeedBase
import com.dalvivo.modules.feed.adapter.ItemFeedType
import com.dalvivo.modules.feed.adapter.ItemLoadMoreVH
import com.dalvivo.modules.shared.utils.DeviceUtils
import com.dalvivo.modules.shared.utils.toPx

open class FeedGirdLayoutAdapter(
    private val deviceUtils: DeviceUtils?,
    private val onTapItem: (FeedModel) -> Any,
    private val onLikeFeed: (FeedModel) -> Any,
    private val unLikeFeed: (FeedModel) -> Any,
    private val onLoadMore: () -> Any
) : BaseAdapter<ItemBaseVH>() {

    /**
     * View-type codes for feed items at position 0, position 1 and every later position.
     */
    enum class ItemTypeGridLayout(val value: Int) {
        TYPE_1(11), TYPE_2(22), TYPE_3(33)
    }

    private val items = arrayListOf<ItemFeedBase>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemBaseVH {
        // Item height is a fixed ratio of the column width, different for the first, second and remaining items
        return when (viewType) {
            ItemFeedType.TYPE_LOAD_MORE.value -> ItemLoadMoreVH(inflateView(parent, R.layout.item_home_loadmore))
            ItemTypeGridLayout.TYPE_1.value -> {
                val vh = FeedGirdLayoutVH(
                    inflateView(parent, R.layout.item_feed_gird_layout), deviceUtils, onTapItem, onLikeFeed, unLikeFeed)
                // Height is taken from parent.measuredWidth when the holder is created, so the
                // parent must already be measured; e.g. width 1080px and 48dp = 144px at density 3
                // gives (1080 - 144) / 2 * 1.6 = 748px.
                vh.itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ((parent.measuredWidth - 48F.toPx(parent.context)) / 2 * 1.6).toInt()
                )
                vh
            }
            ItemTypeGridLayout.TYPE_2.value -> {
                val vh = FeedGirdLayoutVH(
                    inflateView(parent, R.layout.item_feed_gird_layout), deviceUtils, onTapItem, onLikeFeed, unLikeFeed)
                // Same column width; with the numbers above, 468 * 1.9 = 889.2, truncated to
                // 889px.
                vh.itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ((parent.measuredWidth - 48F.toPx(parent.context)) / 2 * 1.9).toInt()
                )
                vh
            }
            ItemTypeGridLayout.TYPE_3.value -> {
                val vh = FeedGirdLayoutVH(
                    inflateView(parent, R.layout.item_feed_gird_layout), deviceUtils, onTapItem, onLikeFeed, unLikeFeed)
                // With the numbers above, 468 * 1.75 = 819px; holders are reused per view type, so
                // each type keeps its height.
                vh.itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ((parent.measuredWidth - 48F.toPx(parent.context)) / 2 * 1.75).toInt()
                )
                vh
            }
            else -> ItemEndListVH(inflateView(parent, R.layout.item_home_end_list))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Binding the load-more holder calls onLoadMore, so it fires each time that row is bound as it
     * scrolls into view.
     */
    override fun onBindViewHolder(holder: ItemBaseVH, position: Int) {
        when (holder) {
            is FeedGirdLayoutVH -> holder.bind(items[position] as ItemFeedBase.ItemFeed)
            is ItemEndListVH -> {}
            is ItemLoadMoreVH -> onLoadMore()
        }
    }

    /**
     * Only image and video items get a position-based code; e.g. a video at position 5 gives
     * TYPE_3, and any other item passes its own type value through.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].type.value == ItemFeedType.TYPE_IMAGE.value || items[position].type.value == ItemFeedType.TYPE_VIDEO.value) {
            when (position) {
                0 -> ItemTypeGridLayout.TYPE_1.value
                1 -> ItemTypeGridLayout.TYPE_2.value
                else -> ItemTypeGridLayout.TYPE_3.value
            }
        } else {
            items[position].type.value
        }
    }

    fun updateFeeds(items: List<FeedModel>, isForceUpdate: Boolean = false) {
        val itemFeedList = mutableListOf<ItemFeedBase.ItemFeed>()
        // Models whose type is FeedModel.TYPE_VIDEO become video items; every other type becomes
        // an image item.
        items.forEach { item ->
            itemFeedList.add(if (item.type == FeedModel.TYPE_VIDEO) ItemFeedBase.ItemFeedVideo(item) else ItemFeedBase.ItemFeedImage(item))
        }
        // A forced update drops all old items and redraws the whole list.
        if (isForceUpdate) {
            this.items.clear()
            this.items.addAll(itemFeedList)
            notifyDataSetChanged()
        } else {
            // Appending notifies only the new range; e.g. 10 existing items plus 5 new ones report
            // an insert at 10 with count 5, and an empty input reports count 0.
            val previousSize = this.items.size
            this.items.addAll(itemFeedList)
            notifyItemRangeInserted(previousSize, itemFeedList.size)
        }
    }

}
