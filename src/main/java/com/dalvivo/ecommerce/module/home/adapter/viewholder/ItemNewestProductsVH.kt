/*
 * Shows the newest products as a horizontal list inside one home list row, with a view-more button
 * that invokes its callback. One ProductAdapter, built in init, receives every product callback
 * and is refilled by bind(). updateProductBookmarkState first lets the adapter update its data and
 * return the position. It then refreshes the on-screen row directly, or asks the adapter to rebind
 * that position when no holder is bound there.
 */
package com.dalvivo.ecommerce.module.home.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.pojo.model.Product
import kotlinx.android.synthetic.main.item_newest_products.view.*

class ItemNewestProductsVH(
    view: View,
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onActionBestPriceProductClickListener: (Product) -> Unit,
    private val onTagBestPriceProductClickListener: (Product) -> Unit,
    private val onComparePriceBestPriceProductClickListener: (Product) -> Unit,
    private val onShowMoreProductsNewestClickListener: () -> Unit
) : RecyclerView.ViewHolder(view) {

    // Assigned in init before any other use, so bind() and bookmark updates reach the same
    // adapter.
    private var newestProductsAdapter: ProductAdapter? = null

    init {
        newestProductsAdapter = ProductAdapter(
            userPref = userPref,
            onItemProductClickListener = onItemProductClickListener,
            onItemBookmarkClickListener = onItemBookmarkClickListener,
            onActionBestPriceProductClickListener = onActionBestPriceProductClickListener,
            onTagBestPriceProductClickListener = onTagBestPriceProductClickListener,
            onComparePriceBestPriceProductClickListener = onComparePriceBestPriceProductClickListener
        )
        itemView.apply {
            ivViewMoreNewestProducts.setOnDelayClickListener {
                onShowMoreProductsNewestClickListener.invoke()
            }
            rvNewestProducts.adapter = newestProductsAdapter
            rvNewestProducts.layoutManager =
                LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            // 8-unit gaps between products, with none before the first item or after the last.
            rvNewestProducts.addItemDecoration(
                SpacingItemDecoration(
                    8f.toPx(
                        context
                    ), isHasFirstDivider = false, isHasLastDivider = false
                )
            )
            rvNewestProducts.setHasFixedSize(true)
        }
    }

    fun bind(newestProducts: List<Product>) {
        newestProductsAdapter?.updateAdapter(newestProducts, true)
    }

    fun updateProductBookmarkState(productId: String, isBookmarked: Boolean) {
        // -1 covers both a product that was not found and a null adapter; in either case nothing
        // is redrawn.
        val foundPosition =
            newestProductsAdapter?.findPositionAndUpdateBookmarked(productId, isBookmarked) ?: -1
        if (foundPosition != -1) {
            // Null when that row is scrolled out of view or not yet laid out.
            val existingView = itemView.rvNewestProducts.findViewHolderForAdapterPosition(foundPosition)
            // Either holder type is updated in place without a full rebind. The run block yields
            // Unit even when the holder matches neither type, so notifyItemChanged runs only when
            // no holder was found.
            existingView?.run {
                if (this is ProductAdapter.ItemProductVH) {
                    updateBookmarkState(isBookmarked)
                } else if (this is BestPriceProductAdapter.ItemProductVH) {
                    updateBookmarkState(isBookmarked)
                }
            }
                ?: newestProductsAdapter?.notifyItemChanged(foundPosition)
        }
    }
}
