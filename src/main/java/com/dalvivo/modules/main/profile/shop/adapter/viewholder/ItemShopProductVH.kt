/*
 * Shows a shop's products as a two-column vertical grid inside one row of an outer list. The
 * holder builds one product adapter in init and hands it the click callbacks. Each bind feeds that
 * adapter a new list. Bookmark changes come in by product id. They are pushed straight to the
 * visible inner holder, or, when that item has no holder on screen, sent to the adapter as a
 * change notice.
 */
package com.dalvivo.modules.main.profile.shop.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.modules.shared.utils.GridSpacingItemDecoration
import com.dalvivo.modules.shared.utils.toPx

class ItemShopProductVH constructor(
    view: View,
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onItemActionClickListener: (Product) -> Unit,
    private val onItemTagClickListener: (Product) -> Unit,
    private val onItemCompareClickListener: (Product) -> Unit,
) : RecyclerView.ViewHolder(view) {
    /**
     * Created once in init and kept for the life of the holder, so each rebind reuses the same
     * adapter rather than building a new one.
     */
    private var productAdapter: BestPriceProductAdapter? = null

    init {
        productAdapter = BestPriceProductAdapter(
            userPref,
            onItemProductClickListener,
            onItemBookmarkClickListener,
            onItemActionClickListener,
            onItemTagClickListener,
            onItemCompareClickListener,
        )
        itemView.findViewById<RecyclerView>(R.id.rvShopProduct).layoutManager = GridLayoutManager(
            itemView.findViewById<RecyclerView>(R.id.rvShopProduct).context,
            2,
            GridLayoutManager.VERTICAL,
            false
        )
        // Added in init rather than in bind, so the spacing is applied once per holder and does
        // not stack on each rebind; the 4 is converted to pixels with toPx for this context.
        itemView.findViewById<RecyclerView>(R.id.rvShopProduct).addItemDecoration(
            GridSpacingItemDecoration(
                2, 4f.toPx(itemView.findViewById<RecyclerView>(R.id.rvShopProduct).context), false
            )
        )
    }

    fun bind(products: List<Product>) {
        productAdapter?.updateAdapter(products)
        itemView.findViewById<RecyclerView>(R.id.rvShopProduct).adapter = productAdapter
    }

    fun updateProductBookmarkState(productId: String, isBookmarked: Boolean) {
        // A result of -1, which is also what a null adapter gives, means no item matched, and the
        // method then does nothing.
        val position = productAdapter?.findPositionAndUpdateBookmarked(productId, isBookmarked) ?: -1
        if (position != -1) {
            // When the item at that position has no bound holder, the run block asks the adapter
            // to redraw it and yields Unit. Then vh is not an ItemProductVH, so the direct update
            // below is skipped.
            val vh = itemView.findViewById<RecyclerView>(R.id.rvShopProduct).findViewHolderForAdapterPosition(position)
                ?: run {
                    productAdapter?.notifyItemChanged(position)
                    return@run
                }

            if (vh is BestPriceProductAdapter.ItemProductVH) {
                vh.updateBookmarkState(isBookmarked)
            }
        }
    }
}
