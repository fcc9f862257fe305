/*
 * Shows a product's reviews in a list and adds a trailing "view more" row once there are more than
 * two reviews. updateAdapter replaces the whole list and redraws every row.
 * findPositionAndUpdateLiked changes reviews in place and returns an index so the caller can
 * refresh that row. Review rows use ItemRatingVH with the image, media, like and report callbacks,
 * while the extra row only calls the view-more callback.
 */
package com.dalvivo.ecommerce.module.product.detailv2.rating

import com.dalvivo.common.ext.inflateView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.product.detail.rating.RatingAdapter.ItemRatingVH
import com.dalvivo.ecommerce.pojo.model.Feedback

class FeedbackProductDetailAdapter(
    private val onReviewMediasClickListener: (List<String>,String) -> Unit,
    private val onItemImageClickListener: (List<String>,Int) -> Unit,
    private val onItemLikeClickListener: (Feedback) -> Unit,
    private val onItemViewMoreClickListener: () -> Unit,
    private val onItemReportClickListener: (Feedback) -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {
    companion object {
        const val ITEM_FEEDBACK = 0
        const val ITEM_VIEW_MORE = 1
    }
    /**
     * The adapter keeps its own list, but the Feedback objects are shared with the caller, so like
     * updates change the caller's objects too.
     */
    private val items = mutableListOf<Feedback>()

    fun updateAdapter(feedbacks: List<Feedback>) {
        this.items.clear()
        this.items.addAll(feedbacks)
        notifyDataSetChanged()
    }

    /**
     * Every review with a matching id is updated. If several match, the last index is returned,
     * and -1 means none matched. Nothing is notified here, so the caller must refresh the returned
     * position.
     */
    fun findPositionAndUpdateLiked(feedbackId: String, isLike: Boolean, countLiked: Int) = items.let { items ->
        var position = -1
        items.forEachIndexed { index, feedback ->
            if (feedback.id == feedbackId) {
                feedback.isLiked = isLike
                feedback.totalLike = countLiked
                position = index
            }
        }
        return@let position
    }

    override fun getItemViewType(position: Int): Int {
        // With more than two reviews, positions 0 to size-1 are reviews and position size is the
        // view-more row. For example, 3 reviews give 4 rows, and position 3 is view-more.
        return if (items.size > 2 && position == items.size) {
            return ITEM_VIEW_MORE
        } else {
            ITEM_FEEDBACK
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_VIEW_MORE) {
            val view = parent.inflateView(R.layout.item_view_more_rating)
            ItemViewMoreVH(
                view, onItemViewMoreClickListener
            )
        } else {
            val view = parent.inflateView(R.layout.item_feedback)
            ItemRatingVH(
                view,
                onItemImageClickListener,
                onReviewMediasClickListener,
                onItemLikeClickListener,
                onItemReportClickListener,
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       // Only review holders read items; the view-more row sits at items.size, past the list's
       // end.
       if (holder is ItemRatingVH) {
           holder.bind(items[position])
       }
        else if (holder is ItemViewMoreVH) {
            holder.bind()
       }
    }

    override fun getItemCount(): Int {
        // With 0 to 2 reviews there is no extra row; 5 reviews give 6 rows. All reviews are shown,
        // not only the first two.
        return if (items.size <= 2) items.size else items.size + 1
    }

    class ItemViewMoreVH(view: View, private val onItemViewMoreClickListener: () -> Unit): RecyclerView.ViewHolder(view) {
        fun bind() {
            // The click listener is set again on each bind, so a recycled holder still calls this
            // adapter's callback.
            itemView.findViewById<TextView>(R.id.tvViewMoreFeedback).setOnDelayClickListener {
                onItemViewMoreClickListener.invoke()
            }
        }
    }
}
