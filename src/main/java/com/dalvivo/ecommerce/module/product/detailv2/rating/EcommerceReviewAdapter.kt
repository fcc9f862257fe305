/*
 * Shows product reviews in a RecyclerView, one review per row. The adapter matches rows by id and
 * compares contents by equality to decide what to rebind. Each holder wraps the Feedback in a
 * FeedbackModel to get display strings, then fills the row's views. Media links are split into
 * videos and photos and fed to a nested horizontal list, and image and video taps both reach the
 * one callback passed to the adapter. The isShowFullReview flag, fixed at construction, picks the
 * date text and whether the star bar shows, for every row.
 */
package com.dalvivo.ecommerce.module.product.detailv2.rating

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.VideoUtils
import com.dalvivo.common.widgets.CircleImageView
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.FeedbackModel
import com.dalvivo.ecommerce.module.review.order.MediaReviewV2Adapter
import com.dalvivo.ecommerce.module.shared.widget.CustomRatingBar
import com.dalvivo.ecommerce.pojo.model.Feedback

class EcommerceReviewAdapter(
    private val onItemReviewClickListener: (listImage: List<String>, selectedUrl: String) -> Unit,
    private val isShowFullReview: Boolean = false,
) : ListAdapter<Feedback, EcommerceReviewAdapter.ReviewVH>(object : DiffUtil.ItemCallback<Feedback>() {
    override fun areItemsTheSame(oldItem: Feedback, newItem: Feedback): Boolean {
        // Rows with the same id are treated as one review, so DiffUtil moves or rebinds that row
        // instead of removing and inserting it.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Feedback, newItem: Feedback): Boolean {
        // Relies on Feedback's equals; when it reports the two as equal, the row is not rebound.
        return oldItem == newItem
    }

}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ecommerce_review, parent, false)
        return ReviewVH(view, onItemReviewClickListener, isShowFullReview)
    }

    override fun onBindViewHolder(holder: ReviewVH, position: Int) {
        // currentList is the list last handed to submitList.
        holder.bind(currentList[position])
    }

    class ReviewVH(
        view: View,
        private val onItemReviewClickListener: (listImage: List<String>, selectedUrl: String) -> Unit,
        private val isShowFullReview: Boolean = false
    ) : RecyclerView.ViewHolder(view) {
        @SuppressLint("SetTextI18n")
        fun bind(feedback: Feedback) {
            val feedbackModel = FeedbackModel(feedback)
            itemView.findViewById<TextView>(R.id.tvUserName).text = feedbackModel.userName
            itemView.findViewById<CircleImageView>(R.id.ivAvatar).loadImageAvatar(feedbackModel.userAvatar)
            // Full mode shows timeCreateAt; the compact list shows dateCreateAtWithDot.
            itemView.findViewById<TextView>(R.id.tvReviewDate).text =
                if (isShowFullReview) feedbackModel.timeCreateAt else feedbackModel.dateCreateAtWithDot
            itemView.findViewById<TextView>(R.id.tvContent).text = feedbackModel.content
            setMedia(feedbackModel.contentMedias)
            // Outside full mode the star bar is hidden, but its rating is still set on the next
            // line.
            itemView.findViewById<CustomRatingBar>(R.id.customRatingBar).setVisible(isShowFullReview)
            itemView.findViewById<CustomRatingBar>(R.id.customRatingBar).setRating(feedbackModel.voteStart)
            setProductInfo(feedback)
            itemView.findViewById<AppCompatTextView>(R.id.tvDeliveryTime).text = itemView.context.getString(
                R.string.receive_product_after_s_day,
                feedback.timeDelivery,
            )
        }

        @SuppressLint("SetTextI18n")
        private fun setProductInfo(feedback: Feedback) {
            // Height and weight go through toInt before display and stay null when any link in the
            // chain is null.
            val height = feedback.user?.bodyMeasurement?.height?.toInt()
            val weight = feedback.user?.bodyMeasurement?.weight?.toInt()
            // At least one measurement must exist, and isShowBodyShape must be exactly true; null
            // counts as not shown.
            val isBodyMeasure = (height != null || weight != null) && feedback.isShowBodyShape == true
            itemView.findViewById<LinearLayout>(R.id.llClassify).setVisible(feedback.variant?.optionValues.isNotNullOrEmpty())
            itemView.findViewById<LinearLayout>(R.id.llMeasure).setVisible(isBodyMeasure)

            // Each rating row is shown only when that rating is non-null; its text is filled
            // further down.
            itemView.findViewById<LinearLayout>(R.id.llSize).setVisible(feedback.ratingSize != null)
            itemView.findViewById<LinearLayout>(R.id.llMaterial).setVisible(feedback.ratingMaterial != null)
            itemView.findViewById<LinearLayout>(R.id.llColor).setVisible(feedback.ratingColor != null)
            itemView.findViewById<LinearLayout>(R.id.llDelivery).setVisible(feedback.ratingDelivery != null)

            // Only the first two option names are used. For example, "Red" and "M" give "Red / M",
            // and "Red" with a blank second name gives "Red". With no options the row is hidden
            // and tvClassify keeps its old text.
            feedback.variant?.optionValues?.takeIf { it.isNotEmpty() }?.let { optionValues ->
                val value1 = optionValues.getOrNull(0)?.name.orEmpty()
                val value2 = optionValues.getOrNull(1)?.name.orEmpty().let { str ->
                    if (str.isBlank()) "" else " / $str"
                }
                val classify = "$value1$value2"
                itemView.findViewById<TextView>(R.id.tvClassify).text = classify
            }

            // Both values give the formatted resource string. Height alone gives the bare number,
            // such as "165". Weight alone gives, for example, "55kg". Neither gives an empty
            // string.
            val bodyMeasureStr = when {
                height != null && weight != null -> {
                    itemView.context.getString(R.string._s__s_kg, height.toString(), weight.toString())
                }

                height != null -> {
                    height.toString()
                }

                weight != null -> {
                    "${weight}kg"
                }

                else -> {
                    ""
                }
            }
            itemView.findViewById<TextView>(R.id.tvMeasure).text = bodyMeasureStr

            // A null rating sets the text to null, which clears text left over from a recycled
            // row. A non-null rating shows the string from its nameRes.
            itemView.findViewById<TextView>(R.id.tvSize).text = feedback.ratingSize?.let { itemView.context.getString(it.nameRes) }
            itemView.findViewById<TextView>(R.id.tvMaterial).text = feedback.ratingMaterial?.let { itemView.context.getString(it.nameRes) }
            itemView.findViewById<TextView>(R.id.tvColor).text = feedback.ratingColor?.let { itemView.context.getString(it.nameRes) }
            itemView.findViewById<TextView>(R.id.tvDelivery).text = feedback.ratingDelivery?.let { itemView.context.getString(it.nameRes) }
        }

        private fun setMedia(medias: List<String>) {
            // A new media adapter is built on every bind. Image and video taps both forward the
            // list and the tapped URL to the one review callback.
            val mediaReviewAdapter = MediaReviewV2Adapter(onItemImageClickListener = { images, selectedUrl ->
                onItemReviewClickListener.invoke(images, selectedUrl)
            }, onItemVideoClickListener = { images, selectedUrl ->
                onItemReviewClickListener.invoke(images, selectedUrl)
            })
            itemView.findViewById<RecyclerView>(R.id.rvMedia).apply {
                // With no media the list is hidden, but it still gets the new, empty adapter.
                setVisible(medias.isNotEmpty())
                adapter = mediaReviewAdapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // 4 is converted to pixels for the current screen density.
                val spacing = 4f.toPx(this.context)
                // recycled holders already carry the decoration
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        SpacingItemDecoration(spacing, isHasFirstDivider = true), // add spacing
                    )
                }
            }

            // VideoUtils.isVideo decides which links are videos; partition keeps the original
            // order within each group.
            val (videos, photos) = medias.partition { VideoUtils.isVideo(it) }
            // Only the first video is added; any further videos are not shown.
            videos.takeIf { it.isNotEmpty() }?.let { mediaReviewAdapter.addVideo(it.first()) }
            photos.takeIf { it.isNotEmpty() }?.let { mediaReviewAdapter.addImages(it) }
        }
    }
}
