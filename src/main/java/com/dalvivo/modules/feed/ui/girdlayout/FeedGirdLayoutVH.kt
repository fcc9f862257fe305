/*
 * Fills one grid cell from a feed item with its content text, thumbnail, author avatar and a like
 * counter whose icon follows likeStatus. A tap on the counter first flips likeStatus and changes
 * likeCount by one on the FeedModel itself, then redraws the icon and text and calls the unlike or
 * like callback with that model. A tap elsewhere on the cell calls onTapItem.
 */
package com.dalvivo.modules.feed.ui.girdlayout

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.bidu.R
import com.dalvivo.common.ext.centerInside
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.feed.adapter.ItemBaseVH
import com.dalvivo.modules.feed.adapter.ItemFeedBase
import com.dalvivo.modules.shared.utils.DeviceUtils

class FeedGirdLayoutVH(
    view: View,
    private val deviceUtils: DeviceUtils?,
    private val onTapItem: (FeedModel) -> Any,
    private val onLikeFeedListener: (FeedModel) -> Any,
    private val unLikeFeedListener: (FeedModel) -> Any
) : ItemBaseVH(view) {

    private val ivImage: ImageView = view.findViewById(R.id.ivImage)
    private val tvContent: TextView = view.findViewById(R.id.tvContent)
    private val ivAvatar: ImageView = view.findViewById(R.id.ivAvatar)
    private val tvLike: TextView = view.findViewById(com.dalvivo.R.id.tvLike)

    fun bind(item: ItemFeedBase.ItemFeed) {
        val feedModel = item.feedModel
        tvContent.text = feedModel.content
        ivImage.loadImagePlaceHolderGray(feedModel.thumbFeed)
        ivAvatar.centerInside().loadImagePlaceHolderGray(feedModel.authorAvatar)
        tvLike.apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                AppCompatResources.getDrawable(
                    itemView.context, if (feedModel.likeStatus) com.dalvivo.R.drawable.ic_like_feed_grid else com.dalvivo.R.drawable.ic_unlike_feed_grid
                ), null, null, null
            )
            text = feedModel.likeCountTextFormats
            // Because the FeedModel object is changed in place, the adapter's stored item keeps
            // the new state when this cell is bound again; e.g. a liked post at 12 shows the
            // unlike icon and 11 after one tap.
            setOnClickListener {
                if (feedModel.likeStatus) {
                    feedModel.apply {
                        likeStatus = false; likeCount -= 1
                    }
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        AppCompatResources.getDrawable(
                            itemView.context, com.dalvivo.R.drawable.ic_unlike_feed_grid
                        ), null, null, null
                    )
                    // The label is read again after the update so it follows the changed model
                    // before the callback runs.
                    text = feedModel.likeCountTextFormats
                    unLikeFeedListener(feedModel)
                } else {
                    feedModel.apply {
                        likeStatus = true; likeCount += 1
                    }
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        AppCompatResources.getDrawable(
                            itemView.context, com.dalvivo.R.drawable.ic_like_feed_grid
                        ), null, null, null
                    )
                    // Same order for a like: model first, then icon and text, then the callback.
                    text = feedModel.likeCountTextFormats
                    onLikeFeedListener(feedModel)
                }
            }
        }

        // Set on every bind so a recycled cell reports the model it currently shows.
        itemView.setOnClickListener {
            onTapItem(feedModel)
        }
    }
}
