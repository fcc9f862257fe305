/*
 * Shows a preview of a shop's reviews in a horizontal strip, with the total review count and
 * average rating above it. The whole row opens the full review list. init builds the adapter once
 * with the same view-more callback. bind trims the reviews, submits them, attaches the adapter and
 * fills both text views from the general feedback info.
 */
package com.dalvivo.modules.main.profile.shop.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.ecommerce.pojo.model.Feedback
import com.dalvivo.ecommerce.pojo.model.FeedbackData
import com.dalvivo.modules.main.profile.shop.adapter.TabShopShopReviewAdapter
import com.dalvivo.modules.shared.utils.SpacingItemDecoration
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.toPx

class ItemShopReviewVH(
    view: View,
    private val onItemReviewClickListener: (Feedback) -> Unit,
    private val onViewMoreReviewClickListener: () -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * Built once in init and reused, so the row keeps one adapter across binds.
     */
    private var tabShopShopReviewAdapter: TabShopShopReviewAdapter? = null

    init {
        // The view-more callback goes to the adapter as well as to the row's own click listener
        // below.
        tabShopShopReviewAdapter = TabShopShopReviewAdapter(
            onItemReviewClickListener,
            onViewMoreReviewClickListener,
            true
        )
        itemView.findViewById<RecyclerView>(R.id.rvShopReview).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                SpacingItemDecoration(16f.toPx(context), false, false)
            )
        }
    }

    fun bind(feedbackData: FeedbackData) {
        // Show at most the first 5 reviews
        if (feedbackData.feedbacks.isNotNullOrEmpty()) {
            // Example: 12 feedbacks submit only the first 5, and 3 feedbacks submit all 3. A null
            // or empty list submits nothing, so the adapter keeps any list it already has.
            if (feedbackData.feedbacks?.size!! > 5) {
                tabShopShopReviewAdapter?.submitList(feedbackData.feedbacks?.take(5))
            } else {
                tabShopShopReviewAdapter?.submitList(feedbackData.feedbacks)
            }
        }

        itemView.apply {
            // The listener is set on itemView itself, so a tap anywhere on the row outside the
            // inner views opens the full review list.
            setOnDelayClickListener {
                onViewMoreReviewClickListener.invoke()
            }
            findViewById<RecyclerView>(R.id.rvShopReview).adapter = tabShopShopReviewAdapter
            // The total is turned into a String before it goes into the review_shop_s format.
            findViewById<TextView>(R.id.tvReviewShop).text = itemView.context.getString(
                R.string.review_shop_s,
                feedbackData.generalFeedbackInfo?.totalFeedback.toString()
            )
            // A null info object or null average gives an empty rating text through orEmpty.
            findViewById<TextView>(R.id.tvShopRating).text =
                feedbackData.generalFeedbackInfo?.averageFeedbackRate?.toString().orEmpty()
        }
    }
}
