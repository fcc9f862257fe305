/*
 * Shows review filters, one entry per star total, as a horizontal strip. init creates a
 * FilterAdapter around the click callback and sets the layout and 12dp spacing once. bind submits
 * the filters and attaches the adapter. updateSelectedFilter passes the chosen id on, so the
 * selection state lives in the adapter and not in this holder.
 */
package com.dalvivo.modules.main.profile.shop.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.ecommerce.pojo.model.FeedbackData
import com.dalvivo.modules.main.profile.shop.adapter.FilterAdapter
import com.dalvivo.modules.shared.utils.SpacingItemDecoration
import com.dalvivo.modules.shared.utils.toPx

class ItemShopReviewFilterVH(
    view: View,
    private val onItemFilterClickListener: (FeedbackData.GeneralFeedbackInfo.TotalByStar) -> Unit
) : RecyclerView.ViewHolder(view) {

    private var filterAdapter: FilterAdapter? = null

    init {
        filterAdapter = FilterAdapter(onItemFilterClickListener)
        itemView.findViewById<RecyclerView>(R.id.rvFilter).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                SpacingItemDecoration(12f.toPx(context), false, false)
            )
        }
    }

    fun bind(filters: List<FeedbackData.GeneralFeedbackInfo.TotalByStar>) {
        itemView.findViewById<RecyclerView>(R.id.rvFilter).apply {
            // The list is submitted before the adapter is attached to the RecyclerView, so
            // attaching and filling happen in one bind call.
            filterAdapter?.submitList(filters)
            adapter = filterAdapter
        }
    }

    fun updateSelectedFilter(filterId: String) {
        // Forwarded unchanged; this holder does not check filterId against the current filters.
        filterAdapter?.updateSelectedFilter(filterId)
    }
}
