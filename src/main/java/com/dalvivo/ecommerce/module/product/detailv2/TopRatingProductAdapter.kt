/*
 * Lists review cards in a RecyclerView and reports taps on a card through a callback given at
 * construction. updateAdapter swaps the whole list and redraws it. Each bind shows either the
 * review's image or a default image group, then the star rating and the review text. The image
 * link prefers the first media attachment and falls back to the user's avatar.
 */
package com.dalvivo.ecommerce.module.product.detailv2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.inVisible
import com.dalvivo.common.ext.loadImageWithPlaceHolder
import com.dalvivo.common.ext.setInVisible
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.product.FeedbackModel
import com.dalvivo.ecommerce.module.shared.widget.CustomRatingBar
import com.dalvivo.ecommerce.pojo.model.Feedback

class TopRatingProductAdapter(
    private val onItemProductClickListener: (Feedback) -> Unit
) : BaseAdapter<TopRatingProductAdapter.ItemTopRatingProductVH>() {

    private val items = mutableListOf<Feedback>()

    /**
     * Copies the given feedbacks into items, so the adapter keeps its own list; an empty list
     * clears every card.
     */
    fun updateAdapter(feedbacks: List<Feedback>) {
        items.clear()
        items.addAll(feedbacks)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemTopRatingProductVH(
        inflateView(parent, R.layout.item_review),
        onItemProductClickListener
    )

    override fun onBindViewHolder(holder: ItemTopRatingProductVH, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    class ItemTopRatingProductVH(
        view: View,
        private val onItemProductClickListener: (Feedback) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(feedback: Feedback) = with(itemView) {
            // The chosen link decides which of the image view and default group is shown before
            // the image load starts.
            FeedbackModel(feedback).let {
                (it.imageMediaFirst ?: it.userAvatar).also { image ->
                    findViewById<ImageView>(R.id.ivImageReview)?.setInVisible(image.isBlank().not())
                    // The two views are toggled oppositely: a blank link shows the default group,
                    // a non-blank one the image view.
                    findViewById<Group>(R.id.groupDefaultImage)?.setVisible(image.isBlank())
                    // If loading fails, the card switches back to the default group, as it does
                    // for a blank link.
                    findViewById<ImageView>(R.id.ivImageReview)?.loadImageWithPlaceHolder(
                        imageLink = image,
                        placeHolder = R.drawable.ic_thumb,
                        onError = {
                            findViewById<Group>(R.id.groupDefaultImage)?.show()
                            findViewById<ImageView>(R.id.ivImageReview)?.inVisible()
                        }
                    )
                }
                // voteStar is force-unwrapped, so a feedback with no star vote throws
                // NullPointerException while binding.
                findViewById<CustomRatingBar>(R.id.viewRating).setRating(feedback.voteStar!!)

                // Text comes from the FeedbackModel wrapper, while the rating above is read
                // straight from the raw feedback.
                findViewById<TextView>(R.id.tvReview).text = it.content
                // Tapping anywhere on the card passes this bind's feedback to the callback.
                setOnDelayClickListener { onItemProductClickListener(feedback) }
            }
        }
    }
}
