/*
 * Shows system categories in a horizontally scrolling two-row grid, with buttons that jump to the
 * start or the end of the list. The constructor sets the grid layout and spacing once. Bind loads
 * the categories into the adapter and attaches it. It then swaps any earlier scroll listener for a
 * new one, which shows the start button once the first column has scrolled away and hides the end
 * button once the last full column is visible.
 */
package com.dalvivo.ecommerce.module.home.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.home.adapter.HomePageSystemCategoryAdapter
import com.dalvivo.ecommerce.pojo.model.SystemCategory

class ItemSystemCategoryVH(
    view: View,
    private val appLanguage: AppLanguage,
    private val onItemCategoryClickListener: (SystemCategory) -> Unit,
) : RecyclerView.ViewHolder(view) {

    private var systemCategoryAdapter: HomePageSystemCategoryAdapter? = null
    /**
     * Kept so the next bind can remove the listener it added; otherwise listeners holding earlier
     * category lists would pile up on the same RecyclerView.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    init {
        systemCategoryAdapter = HomePageSystemCategoryAdapter(appLanguage, onItemCategoryClickListener)
        itemView.findViewById<RecyclerView>(R.id.rvSystemCategory).apply {
            // With two rows laid out horizontally, positions 0 and 1 fill the first column, 2 and
            // 3 the second, and so on.
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(8f.toPx(context), true, true))
        }
    }

    fun bind(categories: List<SystemCategory>) = with(itemView) {
        findViewById<MaterialCardView>(R.id.viewScrollToStart).setOnDelayClickListener {
            findViewById<RecyclerView>(R.id.rvSystemCategory).smoothScrollToPosition(0)
        }
        // Before any scrolling, the end button shows only for more than 14 categories; after that
        // the scroll listener controls it.
        findViewById<MaterialCardView>(R.id.viewScrollToEnd).setVisible(categories.size > 14)
        findViewById<MaterialCardView>(R.id.viewScrollToEnd).setOnDelayClickListener {
            // categories here is the list from this bind, captured by the lambda.
            findViewById<RecyclerView>(R.id.rvSystemCategory).smoothScrollToPosition(categories.size - 1)
        }
        systemCategoryAdapter?.updateAdapter(categories)
        findViewById<RecyclerView>(R.id.rvSystemCategory).adapter = systemCategoryAdapter
        scrollListener?.let { findViewById<RecyclerView>(R.id.rvSystemCategory).removeOnScrollListener(it) }
        findViewById<RecyclerView>(R.id.rvSystemCategory).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                // A position is null if the layout manager is not a GridLayoutManager, and
                // getDefault then turns it into a non-null Int.
                val firstVisiblePosition = (layoutManager as? GridLayoutManager)?.findFirstVisibleItemPosition().getDefault()
                val lastVisiblePosition = (layoutManager as? GridLayoutManager)?.findLastVisibleItemPosition().getDefault()
                val itemCount = categories.size
                // item count rounded down to fill whole columns of two rows
                val totalVisibleItems = (itemCount / 2) * 2

                // A first visible position of 2 or more means the first column (positions 0 and 1)
                // is out of view.
                findViewById<MaterialCardView>(R.id.viewScrollToStart).setVisible(firstVisiblePosition >= 2)
                // For example, with 15 categories totalVisibleItems is 14, so the end button hides
                // once position 13 or later is the last visible one.
                findViewById<MaterialCardView>(R.id.viewScrollToEnd).setVisible(lastVisiblePosition < totalVisibleItems - 1)
            }
        }.also { scrollListener = it })
    }
}
