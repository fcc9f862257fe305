/*
 * Shows a three-column grid of products that starts with at most 9 items and grows to at most 21
 * when the "view more" frame is tapped, after which the frame hides itself. One ProductAdapter is
 * built in init and kept for the holder's lifetime, and both bind and the bookmark update go
 * through it. Bookmark changes ask the adapter for the item's position, then either update the
 * on-screen holder directly or fall back to notifyItemChanged.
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
import com.dalvivo.ecommerce.module.product.adapter.AlmostFullProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.pojo.model.Product

class ItemAlmostFullProductsVH(
    view: View,
    private val userPref: UserPref,
    private val onItemProductClickListener: (product: Product) -> Unit,
    private val onItemBookmarkClickListener: (product: Product) -> Unit,
    private val onActionBestPriceProductClickListener: (bestPriceProduct: Product) -> Unit,
    private val onTagBestPriceProductClickListener: (bestPriceProduct: Product) -> Unit,
    private val onComparePriceBestPriceProductClickListener: (bestPriceProduct: Product) -> Unit,
) : RecyclerView.ViewHolder(view) {
    /**
     * Assigned once in init and never reset, so it is non-null after construction; later binds
     * only swap its contents through updateAdapter.
     */
    private var almostFullProductAdapter: ProductAdapter? = null

    init {
        almostFullProductAdapter = ProductAdapter(
            userPref,
            onItemProductClickListener,
            onItemBookmarkClickListener,
            onActionBestPriceProductClickListener,
            onTagBestPriceProductClickListener,
            onComparePriceBestPriceProductClickListener
        )
        with(itemView.findViewById<RecyclerView>(R.id.rvAlmostFullProduct)) {
            adapter = almostFullProductAdapter
            layoutManager =
                GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            // The first argument, 3, matches the GridLayoutManager span count above, so the
            // spacing lines up with the three columns.
            addItemDecoration(
                GridSpacingItemDecorationCustom(
                    3,
                    16,
                    10,
                    false
                ))
            setHasFixedSize(true)
        }
    }

    /**
     * Example: 15 products show the first 9 with the frame visible, and a tap then shows all 15
     * because take(21) stops at the list size. With 9 or fewer products the frame stays hidden.
     */
    fun bind(products: List<Product>) {
        almostFullProductAdapter?.updateAdapter(products.take(9), true)
        with(itemView.findViewById<FrameLayout>(R.id.llViewMore)) {
            setVisible(products.size > 9)
            // The listener captures this call's products list, so calling bind again replaces it
            // with a listener for the new list.
            setOnDelayClickListener {
                almostFullProductAdapter?.updateAdapter(products.take(21), true)
                hide()
            }
        }
    }

    fun updateProductBookmarkState(productId: String, isBookmarked: Boolean) {
        // The -1 sentinel covers both the adapter reporting no match and a null adapter, so
        // neither case touches the RecyclerView.
        val pos = almostFullProductAdapter?.findPositionAndUpdateBookmarked(productId, isBookmarked) ?: -1
        if (pos != -1) {
            val holder = itemView.findViewById<RecyclerView>(R.id.rvAlmostFullProduct).findViewHolderForAdapterPosition(pos)
            // A null holder means the item has no view attached at that position right now;
            // notifyItemChanged makes the adapter rebind it when it next appears.
            if (holder == null) {
                almostFullProductAdapter?.notifyItemChanged(pos)
                return
            }
            // Holders of any other type are left as they are, with no notify call.
            when (holder) {
                is AlmostFullProductAdapter.ItemProductVH -> {
                    holder.updateBookmarkState(isBookmarked)
                }
            }
        }
    }
}
