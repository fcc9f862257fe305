/*
 * Shows product search results as a three-column grid inside one row of an outer list, with an
 * empty-state view when the list is empty. One product adapter is built per holder and reused on
 * every bind, and the holder passes its five product callbacks on to it. After binding,
 * updateProductBookmarkState can change one product's bookmark state in place without resubmitting
 * the whole list.
 */
package com.dalvivo.ecommerce.module.search.adapter.viewholder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.GridSpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.pojo.model.Product

class ItemSearchProductResultVH(
    view: View,
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onItemActionClickListener: (Product) -> Unit,
    private val onItemTagClickListener: (Product) -> Unit,
    private val onItemCompareClickListener: (Product) -> Unit
) : RecyclerView.ViewHolder(view) {
    private var productAdapter: BestPriceProductAdapter? = BestPriceProductAdapter(
        userPref,
        onItemProductClickListener,
        onItemBookmarkClickListener,
        onItemActionClickListener,
        onItemTagClickListener,
        onItemCompareClickListener
    )

    init {
        with(itemView.findViewById<RecyclerView>(R.id.rvSearchProductResult)) {
            layoutManager = GridLayoutManager(this.context, 3, RecyclerView.VERTICAL, false)
            // The decoration gets the same column count, 3, as the layout manager, and it is added
            // only once, in init, so binding the row again does not add more spacing.
            addItemDecoration(GridSpacingItemDecoration(3, 11f.toPx(this.context), false))
        }
    }

    fun bind(products: List<Product>) {
        // An empty list shows viewEmpty but leaves the grid attached with no items; a non-empty
        // list hides viewEmpty with GONE, so it takes no space.
        itemView.findViewById<ConstraintLayout>(R.id.viewEmpty).visibility =
            if (products.isEmpty()) View.VISIBLE else View.GONE
        itemView.findViewById<RecyclerView>(R.id.rvSearchProductResult).adapter = productAdapter
        productAdapter?.updateAdapter(products)
    }

    fun updateProductBookmarkState(productId: String, isBookmarked: Boolean) {
        // A null adapter maps to -1, the value of RecyclerView.NO_POSITION, so a missing adapter
        // takes the same skip path as a product the adapter could not place.
        val productBookmarkPosition = productAdapter?.findPositionAndUpdateBookmarked(productId, isBookmarked) ?: -1
        if (productBookmarkPosition != RecyclerView.NO_POSITION) {
            itemView.findViewById<RecyclerView>(R.id.rvSearchProductResult)
                .findViewHolderForAdapterPosition(productBookmarkPosition).run {
                    this?.let {
                        // A laid-out holder of the product type is updated directly, which avoids
                        // rebinding that cell. A holder of any other type is left as it is.
                        if (it is BestPriceProductAdapter.ItemProductVH) {
                            it.updateBookmarkState(isBookmarked)
                        }
                    } ?: run {
                        // Holder is not laid out, so let the adapter rebind it
                        productAdapter?.notifyItemChanged(productBookmarkPosition)
                    }
                }
        }
    }
}
