/*
 * Shows a list of Feedback reviews in a RecyclerView. DiffUtil treats two reviews as the same item
 * when their ids match, and redraws a row when the objects are no longer equal. Binding wraps each
 * Feedback in FeedbackModel to fill the name, avatar, rating, date, text and media. It then reads
 * the raw Feedback for the variant, the body measurements and the per-aspect ratings. Media URLs
 * go into a new horizontal MediaReviewV2Adapter on every bind, and each media tap is forwarded to
 * the constructor callback as the URL list plus the tapped URL.
 */
package com.dalvivo.modules.main.profile.shop.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.VideoUtils
import com.dalvivo.common.widgets.CircleImageView
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.module.product.FeedbackModel
import com.dalvivo.ecommerce.module.review.order.MediaReviewV2Adapter
import com.dalvivo.ecommerce.module.shared.widget.CustomRatingBar
import com.dalvivo.ecommerce.pojo.model.Feedback

class ReviewAdapter(private val onItemReviewClickListener: (List<String>, String) -> Unit) :
    ListAdapter<Feedback, ReviewAdapter.ReviewVH>(object : DiffUtil.ItemCallback<Feedback>() {
        override fun areItemsTheSame(oldItem: Feedback, newItem: Feedback): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Feedback, newItem: Feedback): Boolean {
            return oldItem == newItem
        }
    }) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewVH {
        return ReviewVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_full_review, parent, false), onItemReviewClickListener
        )
    }

    override fun onBindViewHolder(holder: ReviewVH, position: Int) {
        holder.bind(getItem(position))
    }

    // The holder keeps the click callback so that setMedia can forward media taps from its nested
    // adapter.
    class ReviewVH(view: View, private val onItemReviewClickListener: (List<String>, String) -> Unit) :
        RecyclerView.ViewHolder(view) {
        fun bind(feedback: Feedback) {
            val model = FeedbackModel(feedback)
            itemView.findViewById<TextView>(R.id.tvUserName).text = model.userName
            val avatar = itemView.findViewById<CircleImageView>(R.id.ivAvatar)
            avatar.loadImageAvatar(model.userAvatar)
            val customRatingBar = itemView.findViewById<CustomRatingBar>(R.id.customRatingBar)
            customRatingBar.setRating(model.voteStart)
            itemView.findViewById<TextView>(R.id.tvReviewDate).text = model.timeUpdateAt
            itemView.findViewById<TextView>(R.id.tvContent).text = model.content
            setMedia(model.contentMedias)
            setProductInfo(feedback)
            itemView.findViewById<TextView>(R.id.tvDeliveryTime).text =
                itemView.context.getString(R.string.receive_product_after_s_day, feedback.timeDelivery)
        }

        private fun setProductInfo(feedback: Feedback) {
            val variant = feedback.variant
            // Measurements are truncated to Int, so a height of 165.8 is shown as 165.
            val height = feedback.user?.bodyMeasurement?.height?.toInt()
            val weight = feedback.user?.bodyMeasurement?.weight?.toInt()
            val isShowBodyShape = feedback.isShowBodyShape ?: false
            // The measurement row needs at least one of height or weight and the opt-in flag; a
            // null flag counts as false.
            val hasBodyShape = (height != null || weight != null) && (isShowBodyShape)

            // classify
            itemView.findViewById<LinearLayout>(R.id.llClassify).setVisible(variant?.optionValues.isNotNullOrEmpty())
            // measure
            itemView.findViewById<LinearLayout>(R.id.llMeasure).setVisible(hasBodyShape)
            // size
            itemView.findViewById<LinearLayout>(R.id.llSize).setVisible(feedback.ratingSize != null)
            // material
            itemView.findViewById<LinearLayout>(R.id.llMaterial).setVisible(feedback.ratingMaterial != null)
            // color
            itemView.findViewById<LinearLayout>(R.id.llColor).setVisible(feedback.ratingColor != null)
            // delivery
            itemView.findViewById<LinearLayout>(R.id.llDelivery)
                .setVisible(feedback.ratingDelivery != null)

            // set classify data
            if (variant?.optionValues.isNotNullOrEmpty()) {
                // get(0) cannot fail because the guard above ensures a non-empty list, but a
                // second option may be absent, so that one uses getOrNull.
                val opTag1 = variant?.optionValues?.get(0)?.name ?: ""
                val opTag2 = variant?.optionValues?.getOrNull(1)?.name ?: ""
                // Gives "Red / XL" for two options, and just "Red" when the second name is blank
                // or missing.
                itemView.findViewById<TextView>(R.id.tvClassify).text =
                    opTag1 + (opTag2.takeIf { it.isBlank() }?.let { "" } ?: run {
                        " / ${opTag2}"
                    })
            }

            // The text is still set when the row is hidden. If both values exist it uses a
            // formatted resource, height alone is a bare number, weight alone gets "kg" (60
            // becomes "60kg"), and if neither exists it is empty.
            itemView.findViewById<TextView>(R.id.tvMeasure).text = when {
                height != null && weight != null ->  itemView.context.getString(
                    R.string._s__s_kg,
                    height.toString(), weight.toString()
                )

                height != null -> {
                    height.toString()
                }

                weight != null -> {
                    weight.toString() + "kg"
                }
                else -> ""
            }

            // Each rating is shown through its nameRes string; a null rating sets null text, and
            // its row was already hidden above.
            itemView.findViewById<TextView>(R.id.tvSize).text = feedback.ratingSize?.let {
                itemView.context.getString(it.nameRes)
            }

            itemView.findViewById<TextView>(R.id.tvMaterial).text =feedback.ratingMaterial?.let {
                itemView.context.getString(it.nameRes)
            }

            itemView.findViewById<TextView>(R.id.tvColor).text =feedback.ratingColor?.let {
                itemView.context.getString(it.nameRes)
            }

            itemView.findViewById<TextView>(R.id.tvDelivery).text =feedback.ratingDelivery?.let {
                itemView.context.getString(it.nameRes)
            }

        }

        private fun setMedia(medias: List<String>) {
            // With no media the list is hidden and no adapter is built, so a recycled row does not
            // keep stale media visible.
            if (medias.isEmpty()) {
                itemView.findViewById<RecyclerView>(R.id.rvMedia)?.apply {
                    hide()
                }
                return
            }

            // The same forwarding lambda serves both adapter callbacks, so either one ends up in
            // onItemReviewClickListener.
            val listener: (List<String>, String) -> Unit = { urls: List<String>, url ->
                onItemReviewClickListener.invoke(urls, url)
            }

            // A fresh adapter on each bind replaces whatever a recycled row held before.
            val itemAdapter = MediaReviewV2Adapter(listener, listener)
            itemView.findViewById<RecyclerView>(R.id.rvMedia)?.apply {
                setVisible(true)
                adapter = itemAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // The RecyclerView is reused across binds, so without this check a new spacing
                // decoration would stack on every rebind.
                if (itemDecorationCount == 0) {
                    addItemDecoration(SpacingItemDecoration(4f.toPx(context), isHasFirstDivider = true))
                }
            }
            // only the first video is shown, followed by all images
            val mediaPart = medias.partition { VideoUtils.isVideo(it) }
            // partition keeps the original order within each group, so [img1, vid1, img2, vid2]
            // gives videos [vid1, vid2] and images [img1, img2].
            val (videos, images) = mediaPart
            if(videos.isNotEmpty()){
                itemAdapter.addVideo(videos.first())
            }
            if(images.isNotEmpty()){
                itemAdapter.addImages(ArrayList(images))
            }
        }
    }
}
