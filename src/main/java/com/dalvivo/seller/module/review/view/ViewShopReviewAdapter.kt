/*
 * Shows buyer feedback entries in a RecyclerView, one row per Feedback, and passes taps on media,
 * reply and report icons back to the caller through three lambdas. The caller replaces the whole
 * list through updateAdapter, which redraws every row. Each bind wraps the Feedback in a
 * FeedbackModel to get display values, shows or hides the optional rating rows by null checks, and
 * fills two horizontal media strips with a fresh SellerMediaReviewAdapter. It then shows either
 * the shop's reply block or the reply icon.
 */
package com.dalvivo.seller.module.review.view

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.legacy.widget.Space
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
import com.dalvivo.common.widgets.CircleImageView
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.module.review.FeedbackModel
import com.dalvivo.seller.module.review.SellerMediaReviewAdapter
import com.dalvivo.seller.module.shared.widget.CustomRatingBar
import com.dalvivo.seller.pojo.model.Feedback
import com.dalvivo.seller.pojo.model.SellerReviewSection

/**
 * The three lambdas are handed unchanged to every holder, so all rows share the same callbacks.
 */
class ViewShopReviewAdapter(
    private val onItemReviewClickListener: (imagesUrl: List<String>, imagePos: String) -> Unit,
    private val onReplyFeedbackClickListener: (Feedback) -> Unit,
    private val onReportClickListener: (Feedback) -> Unit,
) : BaseAdapter<ViewShopReviewAdapter.ProductVH>() {
    /**
     * Owned by the adapter: updateAdapter copies the elements in, so later changes to the caller's
     * list do not reach this one.
     */
    private val items = mutableListOf<Feedback>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ProductVH {
        return ProductVH(
            inflateView(
                parent,
                R.layout.item_seller_shop_review,
            ),
            onItemReviewClickListener,
            onReplyFeedbackClickListener,
            onReportClickListener
        )
    }

    /**
     * Clears before copying, so the new list replaces the old one instead of appending.
     * notifyDataSetChanged redraws all rows at once, and an empty list leaves the view blank.
     */
    fun updateAdapter(items: List<Feedback>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: ProductVH,
        position: Int,
    ) {
        // The flag is true for every row except the last. With 3 items, positions 0 and 1 get true
        // and position 2 gets false.
        holder.bind(items[position] , position != items.lastIndex)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Inner class, so it can reach adapter members. Its listeners are the same instances the
     * adapter received.
     */
    inner class ProductVH(
        view: View,
        private val onItemReviewClickListener: (imagesUrl: List<String>, imagePos: String) -> Unit,
        private val onReplyFeedbackClickListener: (Feedback) -> Unit,
        private val onReportClickListener: (Feedback) -> Unit,
    ) : RecyclerView.ViewHolder(view) {
        @SuppressLint("SetTextI18n")
        fun bind(feedback: Feedback , isShowItemDecoration : Boolean) {
            // Display values such as the name, date, rating and media lists come from this
            // wrapper, not straight from the Feedback.
            val feedbackModel = FeedbackModel(feedback)
            itemView.findViewById<TextView>(R.id.tvUserName).text = feedbackModel.userName
            val imgBuyerAvatar = itemView.findViewById<CircleImageView>(R.id.ivAvatar).apply {
                loadImageCommon(feedbackModel.userAvatar , R.drawable.ic_default_avatar)
            }
            itemView.findViewById<CustomRatingBar>(R.id.customRatingBar).rating = feedbackModel.voteStart
            itemView.findViewById<TextView>(R.id.tvReviewDate).text = feedbackModel.timeCreateAt
            itemView.findViewById<TextView>(R.id.tvContent).text = feedbackModel.content
            // A review with empty text hides the content view, so no blank line is shown.
            itemView.findViewById<TextView>(R.id.tvContent).setVisible(feedbackModel.content.isNotEmpty())

            // The title and value share one flag, so the label never appears without its value.
            itemView.findViewById<TextView>(R.id.tvTitleVariant).setVisible(feedbackModel.isShowVariationInfo)
            itemView.findViewById<TextView>(R.id.tvValueVariant).setVisible(feedbackModel.isShowVariationInfo)
            itemView.findViewById<TextView>(R.id.tvValueVariant).text = feedbackModel.variationFeedback

            itemView.findViewById<TextView>(R.id.tvTitleBodyMeasurement).setVisible(feedbackModel.isShowBodyShape)
            itemView.findViewById<TextView>(R.id.tvValueBodyMeasurement).setVisible(feedbackModel.isShowBodyShape)
            itemView.findViewById<TextView>(R.id.tvValueBodyMeasurement).text = feedbackModel.bodyShapeUserFeedback

            // Đánh giá size
            itemView.findViewById<TextView>(R.id.tvTitleSize).setVisible(feedback.getRatingSize() != null)
            itemView.findViewById<TextView>(R.id.tvValueSize).setVisible(feedback.getRatingSize() != null)
            // When the rating is null the text becomes null, and the row is already hidden above.
            // getString turns the rating's nameRes into localized text.
            itemView.findViewById<TextView>(R.id.tvValueSize).text = feedback.getRatingSize()?.let{
                itemView.context.getString(it.nameRes)
            }

            // Đánh giá vật liệu
            itemView.findViewById<TextView>(R.id.tvTitleMaterial).setVisible(feedback.getRatingMaterial() != null)
            itemView.findViewById<TextView>(R.id.tvValueMaterial).setVisible(feedback.getRatingMaterial() != null)
            itemView.findViewById<TextView>(R.id.tvValueMaterial).text = feedback.getRatingMaterial()?.let{
                itemView.context.getString(it.nameRes)
            }

            // Đánh giá màu sắc
            itemView.findViewById<TextView>(R.id.tvTitleColor).setVisible(feedback.getRatingColor() != null)
            itemView.findViewById<TextView>(R.id.tvValueColor).setVisible(feedback.getRatingColor() != null)
            itemView.findViewById<TextView>(R.id.tvValueColor).text = feedback.getRatingColor()?.let{
                itemView.context.getString(it.nameRes)
            }

            // Đánh giá vận chuyển
            itemView.findViewById<TextView>(R.id.tvTitleDelivery).setVisible(feedback.getRatingDelivery() != null)
            itemView.findViewById<TextView>(R.id.tvValueDelivery).setVisible(feedback.getRatingDelivery() != null)
            itemView.findViewById<TextView>(R.id.tvValueDelivery).text = feedback.getRatingDelivery()?.let{
                itemView.context.getString(it.nameRes)
            }

            // Visibility depends only on whether timeDelivery is null.
            itemView.findViewById<AppCompatTextView>(R.id.tvDeliveryTime).setVisible(feedback.timeDelivery != null)
            itemView.findViewById<AppCompatTextView>(R.id.tvDeliveryTime).text = itemView.context.getString(R.string.receive_product_after_s_day, feedback.timeDelivery)

            // The spacer shows when at least one of five title rows is visible. The delivery row
            // is not counted, so a review that has only delivery data gets no spacer.
            itemView.findViewById<Space>(R.id.spaceInfoItem).setVisible(itemView.findViewById<TextView>(R.id.tvTitleVariant).isVisible || itemView.findViewById<TextView>(R.id.tvTitleBodyMeasurement).isVisible ||
                    itemView.findViewById<TextView>(R.id.tvTitleSize).isVisible || itemView.findViewById<TextView>(R.id.tvTitleMaterial).isVisible || itemView.findViewById<TextView>(R.id.tvTitleColor).isVisible)


            // The strip is rebuilt on every bind, so a recycled row never keeps the previous
            // review's media.
            setMedia(feedbackModel.contentMedias)

            // Listeners are set again on every bind, so a recycled row reports the Feedback it
            // currently shows, not an earlier one.
            itemView.findViewById<ImageView>(R.id.ivReply).setOnDelayClickListener {
                onReplyFeedbackClickListener.invoke(feedback)
            }

            /* Report Feedback */
            itemView.findViewById<ImageView>(R.id.ivReport).setOnDelayClickListener {
                onReportClickListener.invoke(feedback)
            }

            // Both branches set both views because holders are reused. A review the shop has
            // already answered shows its reply block and hides the reply icon; an unanswered one
            // does the reverse.
            if(feedback.shopFeedback != null){
                itemView.findViewById<LinearLayout>(R.id.llShopFeedBack).show()
                itemView.findViewById<ImageView>(R.id.ivReply).hide()
                itemView.findViewById<TextView>(R.id.tvShopFeedbackContent).text = feedbackModel.shopFeedbackContent
                // The heading is taken from a string resource and has each word capitalized.
                itemView.findViewById<TextView>(R.id.tvTitleShopFeedback).text = itemView.context.getString(R.string.feedback_of_shop).capitalizeAllWords()
                setShopFeedbackMedias(feedbackModel.shopFeedbackMedias)
            }else{
                itemView.findViewById<LinearLayout>(R.id.llShopFeedBack).hide()
                itemView.findViewById<ImageView>(R.id.ivReply).show()
            }
        }

        /**
         * A new SellerMediaReviewAdapter is created on every call and replaces whatever adapter
         * the strip held. Image and video taps both go to the same outer callback.
         */
        private fun setMedia(medias: List<String>) {
            val adapter = SellerMediaReviewAdapter(onItemImageClickListener = onItemReviewClickListener , onItemVideoClickListener = onItemReviewClickListener)
            itemView.findViewById<RecyclerView>(R.id.rvMedia)?.apply {
                this.adapter = adapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // The 6 value is converted to pixels with the context before it is passed to the
                // decoration.
                val spacing = 6F.toPx(context)
                // Recycled holders already carry the decoration from a previous bind
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        SpacingItemDecoration(
                            spacing = spacing
                        )
                    )
                }
            }

            val rvMedia = itemView.findViewById<RecyclerView>(R.id.rvMedia)
            // With no media the strip is hidden. Its adapter is still replaced, so it stays empty.
            rvMedia.setVisible(medias.isNotEmpty())

            if (medias.isNotEmpty()) {
                // partition puts videos in first and everything else in second. Only the first
                // video is added. For [v1, i1, v2, i2] the adapter gets video v1, then images [i1,
                // i2], and v2 is dropped. addVideo runs before addImages.
                val classifyMedia = medias.partition { media -> VideoUtils.isVideo(media) }
                if (classifyMedia.first.isNotEmpty()) adapter.addVideo(classifyMedia.first.first())
                if (classifyMedia.second.isNotEmpty()) adapter.addImages(classifyMedia.second)
            }
        }

        /**
         * Same steps as setMedia, applied to the shop reply's media strip. It is reached only when
         * the Feedback has a shopFeedback.
         */
        private fun setShopFeedbackMedias(medias: List<String>) {
            val adapter = SellerMediaReviewAdapter(onItemImageClickListener = onItemReviewClickListener , onItemVideoClickListener = onItemReviewClickListener)
            itemView.findViewById<RecyclerView>(R.id.rvShopFeedbackMedias)?.apply {
                this.adapter = adapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                val spacing = 6F.toPx(context)
                // Recycled holders already carry the decoration from a previous bind
                if (itemDecorationCount == 0) {
                    // Unlike the buyer strip, this decoration is built with positional arguments
                    // spacing, false and true.
                    addItemDecoration(
                        SpacingItemDecoration(
                            spacing,
                            false,
                            true
                        )
                    )
                }
            }

            val rvShopFeedbackMedias = itemView.findViewById<RecyclerView>(R.id.rvShopFeedbackMedias)
            // An empty list hides the shop media strip, while the reply text above stays visible.
            rvShopFeedbackMedias.setVisible(medias.isNotEmpty())

            if (medias.isNotEmpty()) {
                // Same split as the buyer strip: videos go to first, only one video is kept, and
                // it is added before the images.
                val classifyMedia = medias.partition { media -> VideoUtils.isVideo(media) }
                if (classifyMedia.first.isNotEmpty()) adapter.addVideo(classifyMedia.first.first())
                if (classifyMedia.second.isNotEmpty()) adapter.addImages(classifyMedia.second)
            }
        }
    }
}
