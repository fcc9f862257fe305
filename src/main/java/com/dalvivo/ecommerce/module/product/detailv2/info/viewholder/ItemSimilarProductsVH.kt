/*
 * Shows similar products as a three-column grid inside one row of an outer list. It begins with
 * nine products and can expand to at most twenty-one when the view-more frame is tapped. One
 * ProductAdapter, built in init from the user prefs and click callbacks, backs the nested
 * RecyclerView for the holder's lifetime, and bind only replaces its data. Bookmark changes reach
 * the grid through updateProductBookmarkState, which changes the adapter's data and then updates
 * the matching cell.
 */
package com.dalvivo.ecommerce.module.product.detailv2.info.viewholder

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.widgets.GridSpacingItemDecorationCustom
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.pojo.model.Product

class ItemSimilarProductsVH (
    view: View,
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onActionBestPriceProductClickListener: (Product) -> Unit,
    private val onTagBestPriceProductClickListener: (Product) -> Unit,
    private val onComparePriceBestPriceProductClickListener: (Product) -> Unit,
    private val onShowMoreSimilarProductsClickListener: () -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * Set once in init; bind and updateProductBookmarkState both work on this same instance.
     */
    private var similarProductAdapter: ProductAdapter? = null

    init {
        similarProductAdapter = ProductAdapter(
            userPref,
            onItemProductClickListener,
            onItemBookmarkClickListener,
            onActionBestPriceProductClickListener,
            onTagBestPriceProductClickListener,
            onComparePriceBestPriceProductClickListener
        )
        itemView.findViewById<RecyclerView>(R.id.rvSimilarProduct).apply {
            adapter = similarProductAdapter
            // The decoration's spanCount is also 3; keep the two values in step.
            layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            addItemDecoration(
                GridSpacingItemDecorationCustom(
                    spanCount = 3,
                    spacingHorizontal = 16,
                    spacingVertical = 10,
                    includeEdge = false
                )
            )
            setHasFixedSize(true)
        }
    }

    fun bind(products: List<Product>) {
        // Example: 12 products show 9 with the frame visible, and a tap shows all 12 and hides the
        // frame. 30 products expand to only the first 21. Five products show all five with no
        // frame.
        similarProductAdapter?.updateAdapter(products.take(9), true)
        val llViewMore = itemView.findViewById<FrameLayout>(R.id.llViewMore)
        llViewMore.setVisible(products.size > 9)

        llViewMore.setOnDelayClickListener {
            similarProductAdapter?.updateAdapter(products.take(21), true)
            llViewMore.hide()
        }

    }

    fun updateProductBookmarkState(productId: String, isBookmarked: Boolean) {
        // A result of -1 means no product with that id was found, so the takeIf skips any view
        // refresh.
        similarProductAdapter?.findPositionAndUpdateBookmarked(productId, isBookmarked)
            ?.takeIf { it != -1 }?.also {
                val itemVH =
                    itemView.findViewById<RecyclerView>(R.id.rvSimilarProduct).findViewHolderForAdapterPosition(it)
                // Item not currently laid out: let the adapter rebind it
                if (itemVH == null) {
                    similarProductAdapter?.notifyItemChanged(it)
                } else
                    when (itemVH) {
                        is ProductAdapter.ItemProductVH -> {
                            // The cell is laid out, so only its bookmark state is changed
                            // directly; a holder of any other type is skipped because this when
                            // has no else branch.
                            itemVH.updateBookmarkState(isBookmarked)
                        }
                        is BestPriceProductAdapter.ItemProductVH -> {
                            itemVH.updateBookmarkState(isBookmarked)
                        }
                    }
            }
    }

}
