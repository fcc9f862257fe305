/*
 * Shows one titled, horizontal row of products inside the shop-explore list. The holder builds a
 * single ProductAdapter and horizontal RecyclerView once in init. Each bind then pushes the
 * section's products into that adapter, sets the localized title and wires the view-more icon.
 * Product, bookmark and best-price taps go straight to the callbacks given at construction.
 * updateProductBookmarkState lets the outer screen change one product's bookmark flag without
 * rebinding the whole section.
 */
package com.dalvivo.ecommerce.module.shop.explore.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.pojo.model.OverviewProducts
import com.dalvivo.ecommerce.pojo.model.Product

class ItemShopExploreOverviewProductsVH constructor(
    view: View,
    private val userPref: UserPref,
    private val appLanguagePref: LanguagePref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onActionBestPriceProductClickListener: (Product) -> Unit,
    private val onTagBestPriceProductClickListener: (Product) -> Unit,
    private val onComparePriceBestPriceProductClickListener: (Product) -> Unit,
    private val onShowMoreProductsClickListener: (OverviewProducts) -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * Assigned in init before any method can run, then reused across every bind of this holder.
     */
    private var productAdapter: ProductAdapter? = null

    init {
        // The four trailing booleans are positional flags whose meaning is defined by
        // ProductAdapter.
        productAdapter = ProductAdapter(
            userPref,
            onItemProductClickListener,
            onItemBookmarkClickListener,
            onActionBestPriceProductClickListener,
            onTagBestPriceProductClickListener,
            onComparePriceBestPriceProductClickListener,
            false,
            false,
            true,
            false
        )

        itemView.findViewById<RecyclerView>(R.id.rvProducts).apply {
            adapter = productAdapter
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Adds 8 units of spacing between product cards, converted to pixels for the current
            // display.
            addItemDecoration(
                SpacingItemDecoration(8f.toPx(context), false, false)
            )
            // Declares that content changes do not change this RecyclerView's own size, so it can
            // skip relayout when the products are swapped.
            setHasFixedSize(true)
        }
    }

    fun bind(overviewProduct: OverviewProducts, isShowSpacingTop: Boolean = true) {
        // A null data list becomes empty, which clears products left over from a previous section
        // bound to this recycled holder.
        productAdapter?.updateAdapter(overviewProduct.data ?: emptyList(), true)

        itemView.findViewById<View>(R.id.viewLineSpacingTop).setVisible(isShowSpacingTop)

        // The language is read at bind time, so a language change shows on the next bind. A null
        // title leaves the text null.
        itemView.findViewById<TextView>(R.id.tvTitleProducts).text =
            overviewProduct.title?.getTitleOverviewProducts(appLanguagePref.getCurrentAppLanguage())
        // The listener is replaced on each bind so it captures this section, not one from an
        // earlier bind.
        itemView.findViewById<ImageView>(R.id.ivViewMore).setOnDelayClickListener {
            onShowMoreProductsClickListener(overviewProduct)
        }
    }

    fun updateProductBookmarkState(productId: String, isBookmarked: Boolean) {
        // -1 means the product was not found or there is no adapter. Otherwise the adapter has
        // already updated its stored flag at that position.
        val position =
            productAdapter?.findPositionAndUpdateBookmarked(productId, isBookmarked) ?: -1

        if (position != -1) {
            val vh = itemView.findViewById<RecyclerView>(R.id.rvProducts)
                .findViewHolderForAdapterPosition(position)
            // The holder is null when that item is not currently laid out. notifyItemChanged makes
            // it rebind later from the updated data.
            if (vh == null) {
                productAdapter?.notifyItemChanged(position)
            } else {
                // A visible holder is patched in place instead of rebound. Both holder types are
                // checked because the row can contain either kind.
                when (vh) {
                    is ProductAdapter.ItemProductVH -> {
                        vh.updateBookmarkState(isBookmarked)
                    }
                    is BestPriceProductAdapter.ItemProductVH -> {
                        vh.updateBookmarkState(isBookmarked)
                    }
                }
            }
        }
    }
}
