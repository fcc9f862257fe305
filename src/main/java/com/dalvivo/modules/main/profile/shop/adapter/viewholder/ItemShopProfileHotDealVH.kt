/*
 * Shows a hot-deal row: a horizontal strip of products plus a view-more label. One product
 * adapter, along with the strip's horizontal layout and spacing, is created in init. bind supplies
 * the list, attaches the adapter and wires the label to report the hot-deal order-by value.
 * Bookmark changes arrive by product id and update the visible item in place, or notify the
 * adapter when the item has no holder on screen.
 */
package com.dalvivo.modules.main.profile.shop.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.shop.product.FilterOrderBy
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.modules.shared.utils.SpacingItemDecoration
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.toPx

class ItemShopProfileHotDealVH constructor(
    view: View,
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onItemActionClickListener: (Product) -> Unit,
    private val onItemTagClickListener: (Product) -> Unit,
    private val onItemCompareClickListener: (Product) -> Unit,
    private val onViewMoreHotDealClickListener: (String) -> Unit
) : RecyclerView.ViewHolder(view) {
    private var productAdapter: BestPriceProductAdapter? = null

    init {
        // Built the same way as in the group-buy row, including the trailing true, which bind also
        // passes to updateAdapter.
        productAdapter = BestPriceProductAdapter(
            userPref,
            onItemProductClickListener,
            onItemBookmarkClickListener,
            onItemActionClickListener,
            onItemTagClickListener,
            onItemCompareClickListener,
            true
        )
        itemView.findViewById<RecyclerView>(R.id.rvHotDeal).layoutManager = LinearLayoutManager(
            itemView.findViewById<RecyclerView>(R.id.rvHotDeal).context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // Added once here; adding it in bind would stack another gap on every rebind.
        itemView.findViewById<RecyclerView>(R.id.rvHotDeal).addItemDecoration(
            SpacingItemDecoration(
                10f.toPx(itemView.findViewById<RecyclerView>(R.id.rvHotDeal).context), false,
                false
            )
        )
    }

    fun bind(products: List<Product>) {
        productAdapter?.updateAdapter(products, true)
        itemView.findViewById<RecyclerView>(R.id.rvHotDeal).adapter = productAdapter

        // The callback receives the order-by value for hot deals rather than a product, and it is
        // rewired on every bind.
        itemView.findViewById<TextView>(R.id.tvHotDeal).setOnDelayClickListener {
            onViewMoreHotDealClickListener.invoke(FilterOrderBy.HOT_DEAL.value)
        }
    }

    fun updateProductBookmarkState(productId: String, isBookmarked: Boolean) {
        val position = productAdapter?.findPositionAndUpdateBookmarked(productId, isBookmarked) ?: -1
        if (position != -1) {
            // findViewHolderForAdapterPosition gives null for items not currently laid out. In
            // that case the item is redrawn through notifyItemChanged, and the run block yields
            // Unit, so the check below does nothing.
            val vh = itemView.findViewById<RecyclerView>(R.id.rvHotDeal).findViewHolderForAdapterPosition(position)
                ?: run KotlinExtension@{
                    productAdapter?.notifyItemChanged(position)
                    return@KotlinExtension
                }

            if (vh is BestPriceProductAdapter.ItemProductVH) {
                vh.updateBookmarkState(isBookmarked)
            }
        }
    }
}
