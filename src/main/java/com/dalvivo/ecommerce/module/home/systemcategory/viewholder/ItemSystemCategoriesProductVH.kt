/*
 * Renders one home-screen section as a two-column grid of best-price products, with an optional
 * personalised title and an empty-state view. The constructor creates a single
 * BestPriceProductAdapter from the user preferences and click callbacks and sets up the grid once.
 * bind attaches that adapter and hands it the product list. updateProductBookmarkState then
 * changes one product's bookmark state in the bound data without rebinding the whole section.
 */
package com.dalvivo.ecommerce.module.home.systemcategory.viewholder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.GridSpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.pojo.model.Product

class ItemSystemCategoriesProductVH(
    view: View,
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onBookmarkProductClickListener: (Product) -> Unit,
    private val onActionBestPriceProductClickListener: (Product) -> Unit,
    private val onTagBestPriceProductClickListener: (Product) -> Unit,
    private val onComparePriceBestPriceProductClickListener: (Product) -> Unit,
    private val isShowTitle: Boolean = false
) : RecyclerView.ViewHolder(view) {

    private var bestPriceProductAdapter: BestPriceProductAdapter? = null
    init {
        bestPriceProductAdapter = BestPriceProductAdapter(
            userPref,
            onItemProductClickListener,
            onBookmarkProductClickListener,
            onActionBestPriceProductClickListener,
            onTagBestPriceProductClickListener,
            onComparePriceBestPriceProductClickListener
        )
        with(view) {
            val rvProduct = findViewById<RecyclerView>(R.id.rvProduct)
            // Two vertical columns; the spacing decoration below uses the same span count of 2, so
            // both values must change together.
            rvProduct.layoutManager = GridLayoutManager(rvProduct.context, 2, RecyclerView.VERTICAL, false)
            val itemMargin = 11f.toPx(rvProduct.context)
            // The decoration is added only here, once per holder, because adding it in bind would
            // stack spacing on every rebind; 11 is converted from dp to pixels for this context.
            rvProduct.addItemDecoration(GridSpacingItemDecoration(2, itemMargin, false))
        }
    }

    fun bind(products: List<Product>) {
        with(itemView) {
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            // The title needs both a logged-in user and a holder built with isShowTitle true;
            // otherwise it is hidden, including on recycled views that showed it before.
            if (isLogged(userPref) && isShowTitle) {
                tvTitle.text = context.getString(R.string.suggest_for_, userPref.userInfo?.userName)
                tvTitle.show()
            } else {
                tvTitle.hide()
            }
            // The empty view is toggled on its own; the grid stays attached even when the list is
            // empty.
            findViewById<ConstraintLayout>(R.id.viewEmpty).isVisible = products.isEmpty()

            findViewById<RecyclerView>(R.id.rvProduct).adapter = bestPriceProductAdapter
            // The same adapter instance is reattached and receives the new list on every bind.
            bestPriceProductAdapter?.updateAdapter(products, true)
        }
    }

    fun updateProductBookmarkState(productId: String, isBookmarked: Boolean) {
        with(itemView) {
            // -1 stands for both "no adapter" and "product not found", so either case skips the
            // update.
            val indexProductUpdated = bestPriceProductAdapter?.findPositionAndUpdateBookmarked(productId, isBookmarked) ?: -1
            if (indexProductUpdated != -1) {
                val bestPriceProductVH = findViewById<RecyclerView>(R.id.rvProduct).findViewHolderForAdapterPosition(indexProductUpdated)
                // A null holder means the row is not laid out (for example off-screen), so the
                // adapter is told to rebind that position later. A visible holder is patched in
                // place instead, which avoids a full rebind. A holder of another type fails the
                // safe cast and is left unchanged.
                if (bestPriceProductVH == null) {
                    bestPriceProductAdapter?.notifyItemChanged(indexProductUpdated)
                } else {
                    (bestPriceProductVH as? BestPriceProductAdapter.ItemProductVH)?.updateBookmarkState(isBookmarked)
                }
            }
        }
    }
}
