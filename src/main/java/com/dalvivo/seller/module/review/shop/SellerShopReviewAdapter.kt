/*
 * Shows a list of reviews, each with the reviewer's name, avatar, star rating, date, text and a
 * three-column grid of attached media. Each Feedback record is wrapped in FeedbackModel to get its
 * display fields. Each bind builds a new media adapter, and its taps are passed to the
 * constructor's listener along with the media list and the tapped URL.
 */
package com.dalvivo.seller.module.review.shop

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.GridSpacingItemDecoration
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.module.review.FeedbackModel
import com.dalvivo.seller.module.review.SellerMediaReviewAdapter
import com.dalvivo.seller.pojo.model.Feedback
import kotlinx.android.synthetic.main.item_seller_shop_review.view.*

class SellerShopReviewAdapter(private val onItemReviewClickListener: (List<String>, String) -> Unit) :
    BaseAdapter<SellerShopReviewAdapter.ProductVH>() {
    // Backing list that only grows, because updateAdapter appends instead of replacing, so passing
    // the same page twice shows each review twice.
    private val items = mutableListOf<Feedback>()

    inner class ProductVH(
        view: View,
        private val onItemReviewClickListener: (List<String>, String) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(feedback: Feedback, isShowItemDecoration: Boolean) {
            with(FeedbackModel(feedback)) {
                itemView.tvUserName.text = userName
                itemView.ivAvatar.loadImageAvatar(userAvatar)
                itemView.customRatingBar.rating = voteStart
                itemView.tvReviewDate.text = timeCreateAt
                itemView.tvContent.text = content
                setMedia(contentMedias)
            }
        }

        private fun setMedia(medias: List<String>) {
            // A new media adapter on every bind replaces whatever a recycled holder showed before,
            // and both of its callbacks go to the same listener.
            val adapter = SellerMediaReviewAdapter(
                { urls, url -> onItemReviewClickListener(urls, url) },
                { urls, url -> onItemReviewClickListener(urls, url) }
            )
            itemView.rvMedia?.apply {
                this.adapter = adapter
                layoutManager = GridLayoutManager(context, 3)
                // A 2 dp gap converted to pixels for the current screen density.
                val spacing = 2f.toPx(context)
                // Recycled holders already carry the spacing decoration
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        GridSpacingItemDecoration(3, spacing, false)
                    )
                }
            }
            if (medias.isNotEmpty()) {
                // Only the first URL containing .mp4 is treated as the video, and an empty string
                // means there is none.
                val video = medias.firstOrNull {
                    it.contains(".mp4")
                } ?: ""
                // Removes the chosen video from the image list, so [a.jpg, b.mp4, c.jpg] gives the
                // video b.mp4 and the images [a.jpg, c.jpg].
                val images = medias.filter {
                    video.contains(it).not()
                }
                if (video.isNotEmpty()) {
                    adapter.addVideo(video)
                }
                if (images.isNotEmpty()) {
                    adapter.addImages(images)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductVH {
        return ProductVH(
            inflateView(
                parent,
                R.layout.item_seller_shop_review
            ),
            onItemReviewClickListener
        )
    }

    fun updateAdapter(items: List<Feedback>) {
        // Redraws every row, since no range is reported to the RecyclerView.
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ProductVH, position: Int) {
        holder.bind(items[position], position != items.lastIndex)
    }

    override fun getItemCount() = items.size
}
