/*
 * Binds a feed entry that shows a swipeable set of images, with a slim page indicator and a
 * "current/total" counter. Each bind builds a fresh ImageFeedAdapter whose image and product taps
 * go to the feed listener, sizes the indicator from the image count, and then loads the images.
 * Because holders are recycled, bind keeps the page callback it registers and removes it on the
 * next bind, so only the current item's callback drives the indicator and the counter.
 */
package com.dalvivo.modules.feed.adapter

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.dalvivo.R
import com.dalvivo.authentication.manager.FeaturesManager
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPxFloat
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.shared.utils.DeviceUtils
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.zhpan.indicator.IndicatorView
import kotlin.math.max

open class ItemFeedImageVHItem(
    view: View,
    authorId: String?,
    otherId: String?,
    deviceUtils: DeviceUtils?,
    featuresManager: FeaturesManager?,
    private val feedListener: BaseFeedAdapter.FeedListener?
) : ItemBaseFeedVH(view, authorId, otherId, deviceUtils, featuresManager, feedListener) {

    /**
     * The three views are looked up once per holder and reused across binds; only their contents
     * change.
     */
    private val vpImages: ViewPager2 = itemView.findViewById(R.id.vpImages)
    private val indicatorView = itemView.findViewById<IndicatorView>(com.bidu.R.id.indicatorViewImages)
    private val tvPositionImage: TextView = itemView.findViewById(R.id.tvPositionImage)
    /**
     * Holds the callback registered by the last bind so the next bind can unregister it; it is
     * null before the first bind.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        // the whole item takes the click without any action
        itemView.setOnDelayClickListener {
        }
    }

    override fun bind(item: FeedModel) {
        super.bind(item)

        val imagesCount = item.images.size
        val feedImageAdapter = ImageFeedAdapter(
            onItemImageClickListener = { position: Int ->
                feedListener?.onViewImage(item, position)
            },
            onItemProductClickListener = {
                feedListener?.onViewProductMedia(it)
            }
        )

        var mSliderWidth = 20f
        var mIndicatorGap = 4f
        // if lesser than 8 show full mIndicatorGap, else show smaller one
        if (imagesCount > 8) {
            mSliderWidth -= (imagesCount - 8).toFloat()
            mSliderWidth = max(mSliderWidth, 20f / 2)
            mIndicatorGap = 2f
        }
        // The adapter is attached before the indicator is linked to the pager, and before the page
        // size and dimensions are set from imagesCount.
        vpImages.adapter = feedImageAdapter
        indicatorView.setupWithViewPager(vpImages)
        indicatorView.setPageSize(imagesCount)
        indicatorView.setSliderWidth(mSliderWidth.toPxFloat(itemView.context))
        indicatorView.setIndicatorGap(mIndicatorGap.toPxFloat(itemView.context))
        indicatorView.setSliderHeight(2f.toPxFloat(itemView.context))

        // The images are handed to the adapter only after it is attached. The counter is then
        // shown only when there are at least two images.
        feedImageAdapter.updateAdapter(item.images)
        tvPositionImage.setVisible(item.images.size > 1)
        // The counter starts at the first page, so 5 images read as "1" of "5".
        tvPositionImage.text =
            itemView.context.getString(R.string.counter_text_input_s_s, "1", "$imagesCount")

        indicatorView.notifyDataChanged()
        // Without this step, a recycled holder would keep its earlier callbacks, and those would
        // write the old item's image count into the counter on every swipe.
        pageChangeCallback?.let { vpImages.unregisterOnPageChangeCallback(it) }
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Scroll offsets are forwarded so the indicator slider moves along with the swipe.
                indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                indicatorView.onPageSelected(position)
                // The position is zero-based, so selecting the third page (position 2) writes "3"
                // of imagesCount.
                tvPositionImage.text =
                    itemView.context.getString(
                        R.string.counter_text_input_s_s,
                        (position + 1).toString(),
                        "$imagesCount"
                    )
            }
        }
        pageChangeCallback = callback
        vpImages.registerOnPageChangeCallback(callback)
    }

    fun updateFollowStatus(item: FeedModel) {
        // This refreshes only the follow state, leaving the images and the pager callback
        // untouched.
        super.setFollowState(item)
    }

    fun updateLikeStatus(item: FeedModel) {
        // Like state and like count are refreshed together, without rebinding the whole item.
        super.setLikeState(item)
        super.setLikeCount(item)
    }
}
