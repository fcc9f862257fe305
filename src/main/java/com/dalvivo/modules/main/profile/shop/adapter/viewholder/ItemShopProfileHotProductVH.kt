/*
 * Shows a horizontal strip of products inside one row of an outer list, with a "view more" link on
 * the title. The init block builds a single ProductAdapter from the click callbacks and sets up
 * the inner RecyclerView once. bind then gives the adapter the products, attaches it and wires the
 * title. updateProductBookmarkState lets the outer list change one product's bookmark without
 * rebinding the whole row: it finds the product's position, then updates the holder on screen or
 * asks for that item to be rebound.
 */
package com.dalvivo.modules.main.profile.shop.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.modules.main.profile.shop.FilterOrderBy
import com.dalvivo.modules.shared.utils.SpacingItemDecoration
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.toPx

class ItemShopProfileHotProductVH(
    view: View,
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onItemActionClickListener: (Product) -> Unit,
    private val onItemTagClickListener: (Product) -> Unit,
    private val onItemCompareClickListener: (Product) -> Unit,
    private val onViewMoreHotProductClickListener: (String) -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * Built once in init and reused on every bind, so the same adapter is kept when this row is
     * recycled.
     */
    private var productAdapter: ProductAdapter? = null

    init {
        productAdapter =
            ProductAdapter(
                userPref,
                onItemProductClickListener,
                onItemBookmarkClickListener,
                onItemActionClickListener,
                onItemTagClickListener,
                onItemCompareClickListener,
                isShowIconBookmark = true,
                isShowIconRanking = true,
                isSingleLine = true
            )

        // Setup stays in init because addItemDecoration appends a new decoration on each call, so
        // doing it in bind would add spacing again every time the row is bound.
        itemView.findViewById<RecyclerView>(R.id.rvHotProduct).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                SpacingItemDecoration(8f.toPx(context), false, false)
            )
            // Content changes in the adapter must not change the RecyclerView's own size for this
            // flag to hold.
            setHasFixedSize(true)
        }
    }

    fun bind(products: List<Product>) {
        // The products are handed over before the adapter is attached, so the first layout after
        // attaching already uses them.
        productAdapter?.updateAdapter(products, forceUpdate = true)
        itemView.findViewById<RecyclerView>(R.id.rvHotProduct).adapter = productAdapter
        itemView.findViewById<TextView>(R.id.tvHotProduct).setOnDelayClickListener {
            // The best-selling sort value is sent as the String argument, so the receiver knows
            // which ordering to open.
            onViewMoreHotProductClickListener.invoke(FilterOrderBy.BEST_SELL.value)
        }
    }

    fun updateProductBookmarkState(productId: String, isBookmarked: Boolean) {
        // If the adapter is null, the elvis gives NO_POSITION, and any NO_POSITION result skips
        // all view work below.
        val position = productAdapter?.findPositionAndUpdateBookmarked(
            productId,
            isBookmarked
        ) ?: RecyclerView.NO_POSITION
        itemView.apply {
            if (position != RecyclerView.NO_POSITION) {
                // This lookup returns null for an item that is not laid out, for example when it
                // has scrolled off screen; the run branch then rebinds it.
                val viewHolder = findViewById<RecyclerView>(R.id.rvHotProduct)
                    .findViewHolderForAdapterPosition(position)
                // Update the visible holder directly, otherwise rebind the item
                viewHolder?.let {
                    // A holder of another type makes let return Unit, which is not null, so
                    // neither update nor notifyItemChanged happens.
                    if (it is ProductAdapter.ItemProductVH) {
                        it.updateBookmarkState(isBookmarked)
                    }
                } ?: run {
                    productAdapter?.notifyItemChanged(position)
                }
            }
        }
    }
}
