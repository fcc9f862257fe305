/*
 * Shows recently seen products in a horizontal strip and keeps their bookmark icons current. The
 * constructor builds one BestPriceProductAdapter with the user preferences, five product callbacks
 * and fixedSizeItem set. It also configures the list's horizontal layout and spacing once. bind
 * pushes the products with forceUpdate, attaches the adapter and links the heading to the
 * view-more callback. updateProductBookmarkState lets the owner apply a bookmark change: the
 * adapter updates the product and returns its position, and then only that item is refreshed.
 */
package com.dalvivo.ecommerce.module.search.adapter.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.shop.product.FilterOrderBy
import com.dalvivo.ecommerce.pojo.model.Product

class ItemInputSearchSeenProductVH(
  view: View,
  private val userPref: UserPref,
  private val onItemProductClickListener: (Product) -> Unit,
  private val onItemBookmarkClickListener: (Product) -> Unit,
  private val onItemActionClickListener: (Product) -> Unit,
  private val onItemTagClickListener: (Product) -> Unit,
  private val onItemCompareClickListener: (Product) -> Unit,
  private val onViewMoreSeenProductClickListener: (String) -> Unit
) : RecyclerView.ViewHolder(view) {

  private var productAdapter: BestPriceProductAdapter? = null

  init {
    productAdapter = BestPriceProductAdapter(
      userPref = userPref,
      onItemProductClickListener = onItemProductClickListener,
      onItemBookmarkClickListener = onItemBookmarkClickListener,
      onItemActionClickListener = onItemActionClickListener,
      onItemTagClickListener = onItemTagClickListener,
      onItemCompareClickListener = onItemCompareClickListener,
      fixedSizeItem = true
    )

    view.apply {
      // Configured once in init, because adding the decoration on every bind would stack the
      // spacing.
      findViewById<RecyclerView>(R.id.rvSeenProduct).run {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setLayoutManager(layoutManager)

        val spacing = 10f.toPx(context)
        addItemDecoration(
          SpacingItemDecoration(
            spacing,
            isHasFirstDivider = false,
            isHasLastDivider = false
          )
        )
      }
    }
  }

  fun bind(products: List<Product>) {
    productAdapter?.updateAdapter(products, forceUpdate = true)

    itemView.apply {
      findViewById<RecyclerView>(R.id.rvSeenProduct).adapter = productAdapter

      findViewById<TextView>(R.id.tvSeenProduct).setOnDelayClickListener {
        // The view-more request always carries the HOT_DEAL order value, whatever products are
        // shown.
        onViewMoreSeenProductClickListener.invoke(FilterOrderBy.HOT_DEAL.value)
      }
    }
  }

  fun updateProductBookmarkState(productId: String, isBookmarked: Boolean) {
    itemView.apply {
      // A null adapter or an adapter result of NO_POSITION both end the call at the check below.
      val position = productAdapter?.findPositionAndUpdateBookmarked(productId, isBookmarked)
        ?: RecyclerView.NO_POSITION
      if (position != RecyclerView.NO_POSITION) {
        // findViewHolderForAdapterPosition returns null when the item is not laid out, for example
        // when it is scrolled off screen.
        val viewHolder = findViewById<RecyclerView>(R.id.rvSeenProduct).findViewHolderForAdapterPosition(position)
        // Update the visible holder directly, otherwise rebind the item
        viewHolder?.let { holder ->
          if (holder is BestPriceProductAdapter.ItemProductVH) {
            holder.updateBookmarkState(isBookmarked)
          }
        } ?: run {
          // Marks the item changed, so it is rebound from the adapter's data the next time it is
          // laid out.
          productAdapter?.notifyItemChanged(position)
        }
      }
    }
  }

}
