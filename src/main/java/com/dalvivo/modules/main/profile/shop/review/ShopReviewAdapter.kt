/*
 * Keeps a list with at most one filter row and one review row, and binds each row to its own view
 * holder. Callers push data through updateItemFilter and updateItemReview. Each one either swaps
 * the stored list in place and notifies a change, or inserts a new row and notifies the insert.
 * The filter row always ends up at index 0. findAndUpdateFilter changes the selection flag of one
 * star entry and returns indices, so the caller can refresh it. The click lambdas are handed to
 * every new view holder.
 */
package com.dalvivo.modules.main.profile.shop.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.ecommerce.pojo.model.Feedback
import com.dalvivo.ecommerce.pojo.model.FeedbackData
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.main.profile.shop.adapter.viewholder.ItemShopReviewFilterVH
import com.dalvivo.modules.main.profile.shop.adapter.viewholder.ItemShopReviewReviewVH

class ShopReviewAdapter(
    private val onItemFilterClickListener: (FeedbackData.GeneralFeedbackInfo.TotalByStar) -> Unit,
    private val onItemReviewClickListener: (List<String>, String) -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {

    /**
     * Order is kept as the filter row first when present, then the review row; only the two update
     * methods add to it.
     */
    private val items = arrayListOf<ItemShopReview>()

    /**
     * Null until updateItemFilter has added a filter row.
     */
    private fun getItemFilter() =
        items.find { it is ItemShopReviewFilter }?.let { it as? ItemShopReviewFilter }

    private fun getItemReview() =
        items.find { it is ItemShopReviewReview }?.let { it as? ItemShopReviewReview }

    fun updateItemFilter(hearts: List<FeedbackData.GeneralFeedbackInfo.TotalByStar>) {
        getItemFilter()?.let { item ->
            val idx = items.indexOf(item)
            (items[idx] as? ItemShopReviewFilter)?.hearts = hearts
            // Only the filter row is redrawn; the review row is left untouched.
            notifyItemChanged(idx)
        } ?: run {
            // Inserting at 0 keeps the filter first even when the review row already exists, which
            // shifts the review row to index 1.
            items.add(0, ItemShopReviewFilter(hearts))
            notifyItemInserted(0)
        }
    }

    fun updateItemReview(shopReviews: List<Feedback>) {
        getItemReview()?.let { item ->
            val idx = items.indexOf(item)
            (items[idx] as? ItemShopReviewReview)?.shopReviews = shopReviews
            notifyItemChanged(idx)
        } ?: run {
            // The review item goes after the filter item when one is present
            val idx = if (getItemFilter() != null) 1 else 0
            items.add(idx, ItemShopReviewReview(shopReviews))
            notifyItemInserted(idx)
        }
    }

    /**
     * Sets isSelected on the first hearts entry whose voteStar matches, and returns the pair of
     * filter row index and entry index. Each index is -1 when not found. It calls no notify
     * method, so the caller must refresh. For example, a filter row at 0 with the matching star
     * third in hearts gives (0, 2).
     */
    fun findAndUpdateFilter(filterStar: FeedbackData.GeneralFeedbackInfo.TotalByStar): Pair<Int, Int> {
        var filterIdx = -1
        var selectedFilterIdx = -1
        for (item in items) {
            when (item.itemType) {
                ShopReviewItemType.TYPE_FILTER -> {
                    if (item is ItemShopReviewFilter) {
                        filterIdx = items.indexOf(item)
                        item.hearts.find { it.voteStar == filterStar.voteStar }?.let { selectedFilter ->
                            selectedFilterIdx = item.hearts.indexOf(selectedFilter)
                            if (selectedFilterIdx != -1) {
                                item.hearts[selectedFilterIdx].isSelected =
                                    filterStar.isSelected
                            }
                        }
                    }
                }
                else -> {}
            }
        }
        return Pair(filterIdx, selectedFilterIdx)
    }

    /**
     * Any view type other than the filter's value gets a review holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == ShopReviewItemType.TYPE_FILTER.value) {
            ItemShopReviewFilterVH(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_shop_review_filter, parent, false),
                onItemFilterClickListener
            )
        } else {
            ItemShopReviewReviewVH(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_shop_review_review, parent, false),
                onItemReviewClickListener
            )
        }

    override fun getItemCount() = items.size

    /**
     * A holder whose kind does not match the row at position is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemShopReviewFilterVH -> if (items[position] is ItemShopReviewFilter) holder.bind(
                (items[position] as ItemShopReviewFilter).hearts
            )
            is ItemShopReviewReviewVH -> if (items[position] is ItemShopReviewReview) holder.bind(
                (items[position] as ItemShopReviewReview).shopReviews
            )
        }

    }

    /**
     * The row type's value doubles as the view type that onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int) = items[position].itemType.value

}
