/*
 * Shows a scrolling list of order reviews, each with the reviewer, star rating, optional attribute
 * ratings, attached media and an optional shop reply. Callers fill the list through updateAdapter,
 * which triggers a full refresh. onBindViewHolder then hands each Feedback to ProductVH.bind,
 * which takes display strings from a FeedbackModel built from it and raw rating fields from the
 * Feedback itself. The review's media and the shop reply's media each get a fresh horizontal
 * MediaReviewV2Adapter on every bind. Taps on any image or video go to onItemReviewClickListener
 * with the URL list and the tapped URL, while the edit icon passes the whole Feedback to
 * onItemEditClickListener.
 */
package com.dalvivo.ecommerce.module.review.order.shop

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.capitalizeAllWords
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.VideoUtils
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.product.FeedbackModel
import com.dalvivo.ecommerce.module.review.order.MediaReviewV2Adapter
import com.dalvivo.ecommerce.pojo.model.Feedback
import kotlinx.android.synthetic.main.item_shop_review_ecommerce.view.*

class ShopReviewAdapter(
    private val onItemReviewClickListener: (List<String>, selected: String) -> Unit,
    private val onItemEditClickListener: (Feedback) -> Unit
) : BaseAdapter<ShopReviewAdapter.ProductVH>() {

    // The adapter owns this list, and updateAdapter copies entries into it rather than keeping the
    // caller's list. Later changes to the caller's list therefore don't show until updateAdapter
    // is called again.
    private val items = mutableListOf<Feedback>()

    // Every row uses the same layout, so viewType is ignored, and both callbacks are handed to
    // each holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopReviewAdapter.ProductVH =
        ProductVH(
            view = inflateView(parent, R.layout.item_shop_review_ecommerce),
            onItemReviewClickListener = onItemReviewClickListener,
            onItemEditClickListener = onItemEditClickListener
        )

    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(items: List<Feedback>, isForceUpdate: Boolean = false) {
        if (isForceUpdate) {
            this.items.clear()
        }
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ProductVH, position: Int) {
        val item = items[position]
        // The second argument is true for every row except the last.
        holder.bind(item, position != items.lastIndex)
    }

    override fun getItemCount(): Int = items.size

    inner class ProductVH(
        view: View,
        private val onItemReviewClickListener: (List<String>, selected: String) -> Unit,
        private val onItemEditClickListener: (Feedback) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(feedback: Feedback, isShowItemDecoration: Boolean) {
            // FeedbackModel supplies formatted display values, while the per-attribute ratings
            // below are read directly from feedback.
            val model = FeedbackModel(feedback)
            with(itemView) {
                tvUserName.text = model.userName
                ivAvatar.run {
                    loadImageCommon(model.userAvatar, R.drawable.ic_default_avatar)
                }
                customRatingBar.rating = model.voteStart
                tvReviewDate.text = model.timeUpdateAt
                tvContent.text = model.content
                // Empty review text hides the text view instead of leaving a blank gap.
                tvContent.setVisible(model.content.isNotEmpty())
                tvTitleVariant.setVisible(model.isShowVariationInfo)
                tvValueVariant.setVisible(model.isShowVariationInfo)
                tvValueVariant.text = model.variationFeedback
                tvTitleBodyMeasurement.setVisible(model.isShowBodyShape)
                tvValueBodyMeasurement.setVisible(model.isShowBodyShape)
                tvValueBodyMeasurement.text = model.bodyShapeUserFeedback

                // Each attribute row (size, material, color, delivery) shows only when its rating
                // is non-null. Its value is the string resource named by nameRes, resolved with
                // the item's context.
                tvTitleSize.setVisible(feedback.ratingSize != null)
                tvValueSize.setVisible(feedback.ratingSize != null)
                tvValueSize.text = feedback.ratingSize?.nameRes?.run { context.getString(this) }

                tvTitleMaterial.setVisible(feedback.ratingMaterial != null)
                tvValueMaterial.setVisible(feedback.ratingMaterial != null)
                tvValueMaterial.text = feedback.ratingMaterial?.nameRes?.run { context.getString(this) }

                tvTitleColor.setVisible(feedback.ratingColor != null)
                tvValueColor.setVisible(feedback.ratingColor != null)
                tvValueColor.text = feedback.ratingColor?.nameRes?.run { context.getString(this) }

                tvTitleDelivery.setVisible(feedback.ratingDelivery != null)
                tvValueDelivery.setVisible(feedback.ratingDelivery != null)
                tvValueDelivery.text =
                    feedback.ratingDelivery?.nameRes?.run { context.getString(this) }

                // Visibility follows timeDelivery being non-null, while the formatted text is set
                // on every bind.
                tvDeliveryTime.setVisible(feedback.timeDelivery != null)
                tvDeliveryTime.text = context.getString(
                    R.string.receive_product_after_s_day,
                    feedback.timeDelivery
                )
                // This reads the visibility set just above, so it must stay after those calls. The
                // spacer shows when any of the variant, body, size, material or color rows is
                // visible, and the delivery rows don't count.
                spaceInfoItem.setVisible(
                    tvTitleVariant.isVisible ||
                        tvTitleBodyMeasurement.isVisible
                        || tvTitleSize.isVisible
                        || tvTitleMaterial.isVisible
                        || tvTitleColor.isVisible
                )
                setMedia(model.contentMedias)
                // The listener is replaced on each bind, so a recycled holder reports the Feedback
                // of the row it currently shows.
                ivEdit.setOnDelayClickListener {
                    onItemEditClickListener.invoke(feedback)
                }
                // Both branches are needed because a recycled holder may still show the shop block
                // from an earlier row. It is hidden explicitly when shopFeedback is null.
                feedback.shopFeedback?.let {
                    llShopFeedBack.show()
                    tvShopFeedbackContent.text = model.shopFeedbackContent
                    tvTitleShopFeedback.text =
                       context.getString(R.string.feedback_of_shop).capitalizeAllWords()
                    // A null media list becomes empty, which hides the shop media row.
                    setShopFeedbackMedia(it.medias.orEmpty())
                } ?: run {
                    llShopFeedBack.hide()
                }
            }
        }
        private fun setMedia(medias: List<String>) {
            // A new adapter is built on each bind, so media from a previously bound row is not
            // carried over. Image and video taps both forward the URL list and the tapped URL to
            // the same callback.
            val videoAdapter = MediaReviewV2Adapter(
                onItemImageClickListener = { urls, url ->
                    onItemReviewClickListener.invoke(urls, url)
                },
                onItemVideoClickListener = { urls, url ->
                    onItemReviewClickListener.invoke(urls, url)
                },
            )

            itemView.rvMedia?.apply {
                adapter = videoAdapter
                layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                val space = 6f.toPx(context)
                // Recycled holders are bound again; add the spacing only once
                if (itemDecorationCount == 0) {
                    addItemDecoration(SpacingItemDecoration(space))
                }
            }
            // With no media, the row is hidden and keeps an empty adapter.
            itemView.rvMedia.setVisible(medias.isNotEmpty())
            if (medias.isNotEmpty()) {
                val videos = mutableListOf<String>()
                val images = mutableListOf<String>()
                // Media is split by VideoUtils.isVideo, but only the first video is kept. For [v1,
                // img1, v2, img2] where isVideo holds for v1 and v2, addVideo(v1) is called and
                // then addImages([img1, img2]), and v2 is not shown.
                medias.forEach {
                    if (VideoUtils.isVideo(it)) {
                        videos.add(it)
                    } else {
                        images.add(it)
                    }
                }
                if (videos.isNotEmpty()) {
                    videoAdapter.addVideo(videos.first())
                }
                if (images.isNotEmpty()) {
                    videoAdapter.addImages(images)
                }
            }
        }

        /**
         * Follows the same steps as setMedia for the shop reply's media and its own RecyclerView,
         * with the same one-video rule.
         */
        private fun setShopFeedbackMedia(medias: List<String>) {
            val videoAdapter = MediaReviewV2Adapter(
                onItemImageClickListener = { urls, url ->
                    onItemReviewClickListener.invoke(urls, url)
                },
                onItemVideoClickListener = { urls, url ->
                    onItemReviewClickListener.invoke(urls, url)
                },
            )

            itemView.rvShopFeedbackMedias?.apply {
                adapter = videoAdapter
                layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                val space = 6f.toPx(context)
                // Recycled holders are bound again; add the spacing only once
                if (itemDecorationCount == 0) {
                    addItemDecoration(SpacingItemDecoration(space))
                }
            }
            itemView.rvShopFeedbackMedias.setVisible(medias.isNotEmpty())
            if (medias.isNotEmpty()) {
                val videos = mutableListOf<String>()
                val images = mutableListOf<String>()
                medias.forEach {
                    if (VideoUtils.isVideo(it)) {
                        videos.add(it)
                    } else {
                        images.add(it)
                    }
                }
                if (videos.isNotEmpty()) {
                    videoAdapter.addVideo(videos.first())
                }
                if (images.isNotEmpty()) {
                    videoAdapter.addImages(images)
                }
            }
        }
    }
}
