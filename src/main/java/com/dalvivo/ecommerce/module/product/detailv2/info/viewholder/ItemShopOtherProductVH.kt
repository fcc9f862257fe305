/*
 * Shows a shop's other products as a three-column grid inside one row of an outer list. It starts
 * with nine products and lets the user expand to at most twenty-one. The constructor creates one
 * ProductAdapter from the user prefs and click callbacks and attaches it to the nested
 * RecyclerView once, so bind only swaps the data. updateProductBookmarkState updates the adapter's
 * data first, then refreshes just the affected cell.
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

class ItemShopOtherProductVH(
    view: View,
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onActionBestPriceProductClickListener: (Product) -> Unit,
    private val onTagBestPriceProductClickListener: (Product) -> Unit,
    private val onComparePriceBestPriceProductClickListener: (Product) -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * Created in init and kept for the holder's lifetime; every bind and bookmark update goes
     * through this one instance.
     */
    private var otherShopProductAdapter: ProductAdapter? = null

    init {
        otherShopProductAdapter = ProductAdapter(
            userPref,
            onItemProductClickListener,
            onItemBookmarkClickListener,
            onActionBestPriceProductClickListener,
            onTagBestPriceProductClickListener,
            onComparePriceBestPriceProductClickListener
        )
        itemView.findViewById<RecyclerView>(R.id.rvOtherProduct).apply {
            adapter = otherShopProductAdapter
            // The decoration below also takes spanCount = 3, so change both together if the column
            // count changes.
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
        // Nine items fill three full grid rows. For example, with 25 products, 9 are shown and the
        // view-more frame is visible; tapping it shows the first 21 and hides the frame. With 9 or
        // fewer products, all are shown and the frame stays hidden.
        otherShopProductAdapter?.updateAdapter(products.take(9), true)
        val llViewMore = itemView.findViewById<FrameLayout>(R.id.llViewMore)
        llViewMore.setVisible(products.size > 9)

        llViewMore.setOnDelayClickListener {
            otherShopProductAdapter?.updateAdapter(products.take(21), true)
            llViewMore.hide()
        }
    }

    fun updateProductBookmarkState(productId: String, isBookmarked: Boolean) {
        // The adapter updates its own data and returns the item's position; -1 means no match, and
        // the takeIf stops there.
        otherShopProductAdapter?.findPositionAndUpdateBookmarked(productId, isBookmarked)
            ?.takeIf { it != -1 }?.also {
                val itemVH =
                    itemView.findViewById<RecyclerView>(R.id.rvOtherProduct)
                        .findViewHolderForAdapterPosition(
                            it
                        )
                // Item not currently laid out: let the adapter rebind it
                if (itemVH == null) {
                    otherShopProductAdapter?.notifyItemChanged(it)
                } else
                    when (itemVH) {
                        is ProductAdapter.ItemProductVH -> {
                            // The cell is on screen, so its bookmark state is patched in place
                            // instead of rebound; both listed holder types expose
                            // updateBookmarkState, and any other holder type is left unchanged.
                            itemVH.updateBookmarkState(isBookmarked)
                        }
                        is BestPriceProductAdapter.ItemProductVH -> {
                            itemVH.updateBookmarkState(isBookmarked)
                        }
                        else -> {
                            // do nothing
                        }
                    }
            }

    }
}
