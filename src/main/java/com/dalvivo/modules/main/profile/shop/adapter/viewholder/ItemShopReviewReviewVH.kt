/*
 * Shows a shop's reviews as a vertical list, with an empty-state view in their place when there
 * are none. init builds the ReviewAdapter around the click callback and sets the layout and 24dp
 * spacing once. bind submits each list and chooses between the empty view and the list.
 */
package com.dalvivo.modules.main.profile.shop.adapter.viewholder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.ecommerce.pojo.model.Feedback
import com.dalvivo.modules.main.profile.shop.adapter.ReviewAdapter
import com.dalvivo.modules.shared.utils.SpacingItemDecoration
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.show
import com.dalvivo.modules.shared.utils.toPx

class ItemShopReviewReviewVH(
    view: View,
    private val onItemReviewClickListener: (List<String>, String) -> Unit
) : RecyclerView.ViewHolder(view) {

    private var reviewAdapter: ReviewAdapter? = null

    init {
        // The callback takes a list of strings and a string and is passed through unchanged; this
        // holder does not build those arguments.
        reviewAdapter = ReviewAdapter(onItemReviewClickListener)
        itemView.findViewById<RecyclerView>(R.id.rvReview).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Unlike the other rows, this decoration is created with true as its second argument.
            addItemDecoration(
                SpacingItemDecoration(24f.toPx(context), true, false)
            )
        }
    }

    fun bind(feedbacks: List<Feedback>) {
        itemView.apply {
            // The list is submitted either way, so an empty one clears the reviews shown before and
            // shows the empty-state view. The adapter is attached only when there is a review.
            reviewAdapter?.submitList(feedbacks)
            // Each branch sets viewDataEmpty's visibility explicitly, so an empty bind followed by
            // one with reviews hides the empty view again on a recycled row.
            if (feedbacks.isEmpty()) {
                findViewById<ConstraintLayout>(R.id.viewDataEmpty).show()
            } else {
                findViewById<ConstraintLayout>(R.id.viewDataEmpty).hide()
                findViewById<RecyclerView>(R.id.rvReview).adapter = reviewAdapter
            }
        }
    }
}
