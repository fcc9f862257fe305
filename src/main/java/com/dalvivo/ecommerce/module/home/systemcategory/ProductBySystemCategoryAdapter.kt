/*
 * Feeds a RecyclerView with an optional top-products section and a run of single product cards for
 * a system category. The `items` list is the only state: updateTopProducts inserts, refreshes or
 * removes the section, and updateAdapter appends or replaces the normal product rows. The two
 * findAndUpdate methods change bookmark flags in place and return positions so the caller can
 * refresh those rows. Each item's itemType value becomes the view type, and onCreateViewHolder
 * uses it to pick the section holder or the product card holder, giving both the same click
 * callbacks.
 */
package com.dalvivo.ecommerce.module.home.systemcategory

import com.dalvivo.common.ext.inflateView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setPaddings
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.home.systemcategory.topproduct.ItemTopProductBySystemCategoryVH
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.utils.toPx
import android.view.ViewGroup

class ProductBySystemCategoryAdapter(
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onActionBestPriceProductClickListener: (Product) -> Unit,
    private val onTagBestPriceProductClickListener: (Product) -> Unit,
    private val onComparePriceBestPriceProductClickListener: (Product) -> Unit,
    private val onViewMoreProductClickListener: () -> Unit,
) : BaseAdapter<RecyclerView.ViewHolder>() {

    /**
     * The section is only ever inserted at index 0, so it stays ahead of every normal product row.
     */
    private val items = mutableListOf<ItemProductByCategory>()

    /**
     * Returns the first section item, or null if none exists; updateTopProducts uses this to
     * choose between updating and inserting.
     */
    val itemTopProducts: ItemTopProductsBySystemCategory?
        get() = items.firstOrNull { it is ItemTopProductsBySystemCategory } as? ItemTopProductsBySystemCategory

    fun updateTopProducts(topProducts: List<Product>) {
        val itemTopProducts = this.itemTopProducts
        if (itemTopProducts != null) {
            // The adapter position of the existing section, taken from its place in the list.
            val position = items.indexOf(itemTopProducts)
            // An empty list removes the section, so the empty state can show.
            if (topProducts.isEmpty()) {
                items.removeAt(position)
                notifyItemRemoved(position)
                return
            }
            // The existing item is changed in place rather than replaced, and notifyItemChanged
            // makes the section holder rebind with the new list.
            val item = items[position] as? ItemTopProductsBySystemCategory
            item?.products = topProducts
            notifyItemChanged(position)
        } else if (topProducts.isNotEmpty()) {
            // With no section and a non-empty list, the section goes in front. For example, ten
            // product rows become positions 1 to 10.
            items.add(0, ItemTopProductsBySystemCategory(topProducts))
            notifyItemInserted(0)
        }
    }

    /**
     * Without the force flag, products are appended after the current rows. With it, every normal
     * row is removed first and the new products are appended.
     */
    fun updateAdapter(products: List<Product>, isForceUpdate: Boolean = false) {
        if (isForceUpdate) {
            val existingProducts = items.filter {
                it is ItemProductBySystemCategoryNormal
            }
            if (existingProducts.isNotEmpty()) {
                val lastIndex = items.lastIndex
                items.removeAll {
                    it is ItemProductBySystemCategoryNormal
                }
                // Example: the section plus 10 products gives lastIndex 10. After removal only the
                // section is left (size 1, lastIndex 0), so the call is notifyItemRangeRemoved(1,
                // 10). Without a section the call is (0, 10).
                notifyItemRangeRemoved(items.size, lastIndex - items.lastIndex)
            }
        }

        if (isForceUpdate) {
            items.addAll(products.map { ItemProductBySystemCategoryNormal(it) })
            // A full refresh follows the forced replace, so every row rebinds.
            notifyDataSetChanged()
        } else {
            val lastIndex = items.size
            items.addAll(products.map { ItemProductBySystemCategoryNormal(it) })
            notifyItemRangeInserted(lastIndex, products.size)
        }
    }

    /**
     * Returns the section's adapter position and the product's index inside the section, each -1
     * if not found. Only the first matching product in the section is changed.
     */
    fun findAndUpdateTopProducts(productId: String, isBookmarked: Boolean): Pair<Int, Int> {
        var sectionTopProductsIndex = -1
        var productTopIndex = -1
        for (item in items) {
            when (item.itemType) {
                ItemProductByCategoryType.TYPE_TOP_PRODUCTS -> {
                    if (item is ItemTopProductsBySystemCategory) {
                        sectionTopProductsIndex = items.indexOf(item)
                        for ((index, product) in item.products.withIndex()) {
                            if (product.id == productId) {
                                product.bookmarked = isBookmarked
                                productTopIndex = index
                                break
                            }
                        }
                    }
                }
                else -> {}
            }
        }
        return Pair(sectionTopProductsIndex, productTopIndex)
    }

    /**
     * Every matching normal row gets the new flag, and the adapter position of the last match is
     * returned, or -1 if none matches.
     */
    fun findAndUpdateProductSuggest(productId: String, isBookmarked: Boolean): Int {
        var indexProduct = -1
        for (item in items) {
            when (item.itemType) {
                ItemProductByCategoryType.TYPE_PRODUCT_NORMAL -> {
                    if (item is ItemProductBySystemCategoryNormal) {
                        if (item.product.id == productId) {
                            item.product.bookmarked = isBookmarked
                            indexProduct = items.indexOf(item)
                        }
                    }
                }
                else -> {}
            }
        }
        return indexProduct
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types come from getItemViewType, so this matches the section rows. Every other type
        // gets a plain product card.
        return if (viewType == ItemProductByCategoryType.TYPE_TOP_PRODUCTS.value) {
            val holder = ItemTopProductBySystemCategoryVH(
                parent.inflateView(R.layout.item_top_product_by_system_category),
                userPref,
                onItemProductClickListener,
                onItemBookmarkClickListener,
                onActionBestPriceProductClickListener,
                onTagBestPriceProductClickListener,
                onComparePriceBestPriceProductClickListener,
                onViewMoreProductClickListener
            )
            holder
        } else {
            val holder = ProductAdapter.ItemProductVH(
                parent.inflateView(R.layout.item_product),
                userPref,
                onItemProductClickListener,
                onItemBookmarkClickListener
            )

            // A 4 dp padding, converted to pixels, is added to normal product cards only.
            holder.itemView.setPaddings(4f.toPx(parent.context))
            holder
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A row is bound only when its holder kind and item kind agree. Otherwise the holder keeps
        // its previous content.
        if (holder is ProductAdapter.ItemProductVH) {
            val item = items[position]
            if (item is ItemProductBySystemCategoryNormal) {
                holder.bind(item.product)
            }
        } else if (holder is ItemTopProductBySystemCategoryVH) {
            if (items[position] is ItemTopProductsBySystemCategory) {
                holder.bind((items[position] as ItemTopProductsBySystemCategory).products)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The item's type value here is the viewType that onCreateViewHolder checks.
        return items[position].itemType.value
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
