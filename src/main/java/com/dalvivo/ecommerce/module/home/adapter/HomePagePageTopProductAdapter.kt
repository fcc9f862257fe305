/*
 * Splits a product list into pages of six and shows each page as one item holding its own
 * three-column grid. Each page holder builds a nested HomePageTopProductAdapter once in init, and
 * on bind hands it that page's products and the page index. A bookmark change can be located here
 * by page and column, or pushed to a page holder, which updates the matching card in place or asks
 * its nested adapter to redraw it.
 */
package com.dalvivo.ecommerce.module.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.GridSpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.pojo.model.Product

class HomePagePageTopProductAdapter constructor(
  private val userPref: UserPref,
  private val onItemProductClickListener: (Product) -> Unit,
  private val onBookmarkProductClickListener: (Product) -> Unit
) : BaseAdapter<HomePagePageTopProductAdapter.ItemPageTopProductVH>() {
  private val items: MutableList<List<Product>> = mutableListOf()

  fun updateAdapter(products: List<Product>) {
    items.clear()
    // Pages hold six products with a shorter last page; for example, 14 products give pages of 6,
    // 6 and 2, so getItemCount returns 3.
    items.addAll(products.chunked(6))
    notifyDataSetChanged()
  }

  fun findPositionAndUpdateBookmarked(productId: String, isBookmarked: Boolean): Pair<Int, Int> {
    // Returns (page index, index within page), with both left at -1 when nothing matches; a
    // matching product's bookmark flag is changed in place.
    var rowSelectedPosition = -1
    var columnSelectedPosition = -1
    items.forEachIndexed { index, row ->
      row.forEach {
        if (it.id == productId) {
          columnSelectedPosition = row.indexOf(it)
          it.setBookmarked(isBookmarked)
          rowSelectedPosition = index
          // This labeled return only leaves the current page's lambda, so later pages are still
          // scanned and a later match overwrites the pair.
          return@forEachIndexed
        }
      }
    }
    return Pair(rowSelectedPosition, columnSelectedPosition)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemPageTopProductVH {
    return ItemPageTopProductVH(
      LayoutInflater.from(parent.context).inflate(R.layout.item_page_top_product, parent, false),
      userPref, onItemProductClickListener, onBookmarkProductClickListener
    )
  }

  override fun onBindViewHolder(holder: ItemPageTopProductVH, position: Int) {
    holder.bind(items[position], position)
  }

  override fun getItemCount(): Int {
    return items.size
  }

  class ItemPageTopProductVH(
    view: View,
    private val userPref: UserPref,
    private val onItemProductListener: (Product) -> Unit,
    private val onBookmarkProductListener: (Product) -> Unit
  ) : RecyclerView.ViewHolder(view) {
    /**
     * Created once per holder, so the grid adapter and its spacing decoration are reused across
     * binds and do not pile up.
     */
    private var topProductAdapter: HomePageTopProductAdapter? = null

    init {
      topProductAdapter = HomePageTopProductAdapter(
        userPref, onItemProductListener, onBookmarkProductListener
      )
      itemView.findViewById<RecyclerView>(R.id.rvTopProduct).apply {
        this.adapter = topProductAdapter
        this.layoutManager = GridLayoutManager(this.context, 3)
        this.addItemDecoration(GridSpacingItemDecoration(3, 8f.toPx(this.context), true))
      }
    }

    fun bind(products: List<Product>, positionPage: Int) {
      topProductAdapter?.updateAdapter(products, positionPage)
    }

    fun updateProductBookmarkState(productId: String, isBookmarked: Boolean) {
      // A missing nested adapter falls back to -1, which is treated as not found.
      val selectedRowProduct = topProductAdapter?.findPositionAndUpdateBookmarked(productId, isBookmarked) ?: -1
      if (selectedRowProduct != -1) {
        // A visible card is updated directly; when no holder exists at that position, the item is
        // marked changed so it redraws later.
        val holder = itemView.findViewById<RecyclerView>(R.id.rvTopProduct).findViewHolderForAdapterPosition(selectedRowProduct)
        if (holder == null) {
          topProductAdapter?.notifyItemChanged(selectedRowProduct)
        } else {
          // Only these two card holder types are updated; any other holder is left unchanged.
          if (holder is ProductAdapter.ItemProductVH) {
            holder.updateBookmarkState(isBookmarked)
          } else if (holder is BestPriceProductAdapter.ItemProductVH) {
            holder.updateBookmarkState(isBookmarked)
          }
        }
      }
    }
  }
}
