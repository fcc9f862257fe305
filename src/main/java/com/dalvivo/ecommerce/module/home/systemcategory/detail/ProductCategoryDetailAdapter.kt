/*
 * Backs a RecyclerView for a system category detail screen with a list of typed rows: an optional
 * top-products row, an optional filter row and product rows. Callers push data through the update
 * methods. Each one either replaces the data of an existing row of that kind and notifies a
 * change, or inserts a new row at its slot and notifies an insertion. getItemViewType maps each
 * row to its enum number, onCreateViewHolder picks a view holder from that number, and
 * onBindViewHolder hands the row's list to that holder.
 */
package com.dalvivo.ecommerce.module.home.systemcategory.detail

import com.dalvivo.common.ext.inflateView
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.home.systemcategory.topproduct.ItemTopProductBySystemCategoryVH
import com.dalvivo.ecommerce.module.home.systemcategory.viewholder.ItemSystemCategoriesFilterSearchVH
import com.dalvivo.ecommerce.module.home.systemcategory.viewholder.ItemSystemCategoriesProductVH
import com.dalvivo.ecommerce.module.search.model.FilterSearchModel
import com.dalvivo.ecommerce.pojo.model.Product

/**
 * The click lambdas are never invoked here; each is passed unchanged to the view holders built in
 * onCreateViewHolder, and userPref goes to the top product and product holders.
 */
class ProductCategoryDetailAdapter(
    private val userPref: UserPref,
    private val onItemProductClickListener: (product: Product) -> Unit,
    private val onActionBestPriceProductClickListener: (product: Product) -> Unit,
    private val onTagBestPriceProductClickListener: (product: Product) -> Unit,
    private val onComparePriceBestPriceProductClickListener: (product: Product) -> Unit,
    private val onItemFilterSearchClickListener: (filterSearchModel: FilterSearchModel) -> Unit,
    private val onBookmarkProductClickListener: (product: Product) -> Unit,
    private val onItemReset: () -> Unit,
    private val onViewMoreProductClickListener: () -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter positions are the indexes of this list, so every change must be followed by the
     * matching notify call. The insert paths keep the order top products, then filter, then
     * products.
     */
    private val items: MutableList<ItemProductCategoryDetail> = mutableListOf()

    /**
     * Returns the first top-products row, or null when none exists; the whole list is scanned on
     * each call.
     */
    private fun getItemTopProducts(): ItemProductCategoryDetailTopProduct? {
        return items.filterIsInstance<ItemProductCategoryDetailTopProduct>().firstOrNull()
    }

    private fun getItemFilterSearch(): ItemProductCategoryDetailFilter? {
        return items.filterIsInstance<ItemProductCategoryDetailFilter>().firstOrNull()
    }

    private fun getItemProduct(): ItemProductCategoryDetailProduct? {
        return items.filterIsInstance<ItemProductCategoryDetailProduct>().firstOrNull()
    }

    /**
     * Replaces the products of the existing top-products row and refreshes that position;
     * otherwise it inserts a new row at position 0, the first slot in the row order.
     */
    fun updateTopProducts(topProducts: List<Product>) {
        val itemTopProducts = getItemTopProducts()
        if (itemTopProducts != null) {
            val index = items.indexOf(itemTopProducts)
            (items[index] as? ItemProductCategoryDetailTopProduct)?.products = topProducts
            notifyItemChanged(index)
        } else {
            items.add(0, ItemProductCategoryDetailTopProduct(topProducts))
            notifyItemInserted(0)
        }
    }

    /**
     * Updates the filter row in place, or inserts it right after the top-products row: at 1 when
     * that row exists, otherwise at 0.
     */
    fun updateItemFilterSearch(filterSearchModels: List<FilterSearchModel>) {
        val itemFilterSearch = getItemFilterSearch()
        if (itemFilterSearch != null) {
            val index = items.indexOf(itemFilterSearch)
            (items[index] as? ItemProductCategoryDetailFilter)?.filterSearchModels = filterSearchModels
            notifyItemChanged(index)
        } else {
            val index = if (getItemTopProducts() != null) 1 else 0
            items.add(index, ItemProductCategoryDetailFilter(filterSearchModels))
            notifyItemInserted(index)
        }
    }

    /**
     * Updates the first product row in place, or inserts one after the rows that precede it. With
     * top products and filter both present the index is 1 + 1 = 2; with only the filter it is 0 +
     * 1 = 1. A one-argument call resolves here rather than to the overload with the default flag,
     * because Kotlin prefers the candidate that uses no default values.
     */
    fun updateItemProduct(products: List<Product>) {
        val itemProduct = getItemProduct()
        if (itemProduct != null) {
            val index = items.indexOf(itemProduct)
            (items[index] as? ItemProductCategoryDetailProduct)?.products = products
            notifyItemChanged(index)
        } else {
            val index = if (getItemTopProducts() != null) 1 else 0
            val indexFinal = if (getItemFilterSearch() != null) index + 1 else index
            items.add(indexFinal, ItemProductCategoryDetailProduct(products))
            notifyItemInserted(indexFinal)
        }
    }

    /**
     * Drops every product row and reports a removed range of that count, starting at the new list
     * size. For example, with one product row in a list of three, the range is position 2, count
     * 1.
     */
    private fun removeItemProduct() {
        val itemProducts = items.filter { it is ItemProductCategoryDetailProduct }
        if (itemProducts.isNotEmpty()) {
            items.removeAll { it is ItemProductCategoryDetailProduct }
            notifyItemRangeRemoved(items.size, itemProducts.size)
        }
    }

    /**
     * Appends a new product row at the end and notifies that position. Without isForceUpdate,
     * earlier product rows remain, so the list can hold several of them, and getItemProduct then
     * sees only the first.
     */
    fun updateItemProduct(products: List<Product>, isForceUpdate: Boolean = false) {
        if (isForceUpdate) {
            removeItemProduct()
        }
        val startInsertedLastIndex = items.size
        items.add(ItemProductCategoryDetailProduct(products))
        notifyItemInserted(startInsertedLastIndex)
    }

    /**
     * Copies the bookmark flag of the given product onto the top-products entry with the same id.
     * Returns the row's adapter index and the product's index inside that row, each -1 when not
     * found. The first value is set whenever a top-products row exists, so (0, -1) means the row
     * is there but holds no such product. No notify call is made here.
     */
    fun findAndUpdateTopProducts(product: Product): Pair<Int, Int> {
        var indexTopProduct = -1
        var indexItemTopProduct = -1
        items.forEach {
            when (it.itemType) {
                ProductCategoryDetailType.TOP_PRODUCT -> {
                    val topProduct = it as? ItemProductCategoryDetailTopProduct
                    if (topProduct != null) {
                        indexTopProduct = items.indexOf(topProduct)
                        val itemProduct = topProduct.products.firstOrNull { product.id == it.id }
                        if (itemProduct != null) {
                            indexItemTopProduct = topProduct.products.indexOf(itemProduct)
                            if (indexItemTopProduct != -1) {
                                // Mutates the Product object in place; the view shows the change
                                // only after the caller notifies that row.
                                topProduct.products[indexItemTopProduct].isBookmarked = product.isBookmarked
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
        return Pair(indexTopProduct, indexItemTopProduct)
    }


    /**
     * Same lookup and bookmark copy as findAndUpdateTopProducts, but over product rows. With
     * several product rows, the first value is the last such row scanned, while the second keeps
     * the last match found in any of them.
     */
    fun findAndUpdateProducts(product: Product): Pair<Int, Int> {
        var indexTopProduct = -1
        var indexItemTopProduct = -1
        items.forEach {
            when (it.itemType) {
                ProductCategoryDetailType.ITEM_PRODUCT -> {
                    val productItems = it as? ItemProductCategoryDetailProduct
                    if (productItems != null) {
                        indexTopProduct = items.indexOf(productItems)
                        val itemProduct = productItems.products.firstOrNull { product.id == it.id }
                        if (itemProduct != null) {
                            indexItemTopProduct = productItems.products.indexOf(itemProduct)
                            if (indexItemTopProduct != -1) {
                                productItems.products[indexItemTopProduct].isBookmarked = product.isBookmarked
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
        return Pair(indexTopProduct, indexItemTopProduct)
    }

    /**
     * Chooses a holder by view type: TOP_PRODUCT and ITEM_FILTER get their own layouts, and every
     * other number, including ITEM_LOADING's 0, falls through to the product holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ProductCategoryDetailType.TOP_PRODUCT.value) {
            val layoutInflater = parent.inflateView(
                R.layout.item_top_product_by_system_category
            )
            ItemTopProductBySystemCategoryVH(
                view = layoutInflater,
                userPref = userPref,
                onItemProductClickListener = onItemProductClickListener,
                onItemBookmarkClickListener = onBookmarkProductClickListener,
                onActionBestPriceProductClickListener = onActionBestPriceProductClickListener,
                onTagBestPriceProductClickListener = onTagBestPriceProductClickListener,
                onComparePriceBestPriceProductClickListener = onComparePriceBestPriceProductClickListener,
                onViewMoreProductClickListener = onViewMoreProductClickListener
            )
        } else if (viewType == ProductCategoryDetailType.ITEM_FILTER.value) {
            val layoutInflater = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_system_categories_filter_search, parent, false)
            ItemSystemCategoriesFilterSearchVH(
                view = layoutInflater,
                onItemClickListener = onItemFilterSearchClickListener,
                onItemReset = onItemReset
            )
        } else {
            val layoutInflater = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_system_categories_product, parent, false)
            ItemSystemCategoriesProductVH(
                view = layoutInflater,
                userPref = userPref,
                onItemProductClickListener = onItemProductClickListener,
                onBookmarkProductClickListener = onBookmarkProductClickListener,
                onActionBestPriceProductClickListener = onActionBestPriceProductClickListener,
                onTagBestPriceProductClickListener = onTagBestPriceProductClickListener,
                onComparePriceBestPriceProductClickListener = onComparePriceBestPriceProductClickListener
            )
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Each row's enum number is its view type, which is what onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int = items[position].itemType.value

    /**
     * Binds only when holder and row kinds agree; a loading row is given a product holder, and
     * nothing is bound to it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemTopProductBySystemCategoryVH) {
            val item = items[position]
            if (item is ItemProductCategoryDetailTopProduct) {
                holder.bind(item.products)
            }
        } else if (holder is ItemSystemCategoriesFilterSearchVH) {
            val item = items[position]
            if (item is ItemProductCategoryDetailFilter) {
                holder.bind(item.filterSearchModels)
            }
        } else if (holder is ItemSystemCategoriesProductVH) {
            val item = items[position]
            if (item is ItemProductCategoryDetailProduct) {
                holder.bind(item.products)
            }
        }
    }
}
