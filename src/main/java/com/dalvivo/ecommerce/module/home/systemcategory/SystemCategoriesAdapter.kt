/*
 * Drives a RecyclerView from one mutable list of ItemSystemCategories rows: an optional category
 * row, an optional filter row, an optional product header, then product rows. The update methods
 * edit that list in place and send the matching fine-grained notify call. The list and the
 * RecyclerView stay in step only while every edit goes through them. getItemViewType turns each
 * row's type into its enum int, onCreateViewHolder maps that int to a holder wired with the
 * constructor's listeners, and onBindViewHolder hands the row's data to that holder.
 */
package com.dalvivo.ecommerce.module.home.systemcategory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setPaddings
import com.dalvivo.common.ext.toPx
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.home.adapter.viewholder.ItemLoadingVH
import com.dalvivo.ecommerce.module.home.systemcategory.viewholder.ItemSystemCategoriesCategoryVH
import com.dalvivo.ecommerce.module.home.systemcategory.viewholder.ItemSystemCategoriesFilterSearchVH
import com.dalvivo.ecommerce.module.home.systemcategory.viewholder.ItemSystemCategoriesHeaderProductVH
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.search.model.FilterSearchModel
import com.dalvivo.ecommerce.pojo.model.Category
import com.dalvivo.ecommerce.pojo.model.Product

class SystemCategoriesAdapter constructor(
    private val userPref: UserPref,
    private val appLanguage: AppLanguage,
    private val onItemClickListener: (category: Category) -> Unit,
    private val onItemFilterSearchClickListener: (filterSearchModel: FilterSearchModel) -> Unit,
    private val onItemReset: () -> Unit,
    private val onItemProductClickListener: (product: Product) -> Unit,
    private val onBookmarkProductClickListener: (product: Product) -> Unit,
    private val onActionBestPriceProductClickListener: (product: Product) -> Unit,
    private val onTagBestPriceProductClickListener: (product: Product) -> Unit,
    private val onComparePriceBestPriceProductClickListener: (product: Product) -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {

    /**
     * Single source of rows, where an index in this list is the adapter position; the update
     * methods keep category and filter rows at the head and header and product rows at the tail.
     */
    private val items = mutableListOf<ItemSystemCategories>()

    /**
     * Returns the first row of that class, or null when there is none; the update methods rely on
     * there being at most one category row.
     */
    private fun getItemProductCategory(): ItemSystemCategoriesCategory? {
        return items.filterIsInstance<ItemSystemCategoriesCategory>().firstOrNull()
    }

    private fun getItemFilterSearch(): ItemSystemCategoriesFilter? {
        return items.filterIsInstance<ItemSystemCategoriesFilter>().firstOrNull()
    }

    private fun getItemHeaderProduct(): ItemSystemCategoriesHeaderProduct? {
        return items.filterIsInstance<ItemSystemCategoriesHeaderProduct>().firstOrNull()
    }

    private fun getItemProduct(): ItemSystemCategoriesProduct? {
        return items.filterIsInstance<ItemSystemCategoriesProduct>().firstOrNull()
    }

    /**
     * Replaces the categories of the existing category row and redraws only that position; when
     * there is none, a new row is inserted at 0, ahead of every other row.
     */
    fun updateItemProductCategory(categories: List<Category>) {
        val itemProductCategory = getItemProductCategory()
        if (itemProductCategory != null) {
            val pos = items.indexOf(itemProductCategory)
            // Rereads the row by index so the is-check can narrow its type for the assignment.
            val cat = items[pos]
            if (cat is ItemSystemCategoriesCategory) {
                cat.categories = categories
            }
            notifyItemChanged(pos)
        } else {
            items.add(0, ItemSystemCategoriesCategory(categories))
            notifyItemInserted(0)
        }
    }

    /**
     * Same update-or-insert as the category row, except that a new filter row goes right after the
     * category row. With [category, p1] it lands at 1, and with [p1] alone it lands at 0.
     */
    fun updateItemFilterSearch(filterSearchModels: List<FilterSearchModel>) {
        val itemFilterSearch = getItemFilterSearch()
        if (itemFilterSearch != null) {
            val pos = items.indexOf(itemFilterSearch)
            val filter = items[pos]
            if (filter is ItemSystemCategoriesFilter) {
                filter.filterSearchModels = filterSearchModels
            }

            notifyItemChanged(pos)
        } else {
            val pos = if (getItemProductCategory() != null) 1 else 0
            items.add(pos, ItemSystemCategoriesFilter(filterSearchModels))
            notifyItemInserted(pos)
        }
    }

    /**
     * Drops every header row and reports a single removal range starting at the first of them,
     * which matches the list only while those rows are contiguous.
     */
    private fun removeItemHeaderProduct() {
        val dataUpdate = items.filterIsInstance<ItemSystemCategoriesHeaderProduct>()
        if (dataUpdate.isNotEmpty()) {
            val insertPos = items.indexOf(dataUpdate.first())
            items.removeAll { it is ItemSystemCategoriesHeaderProduct }
            notifyItemRangeRemoved(insertPos, dataUpdate.size)
        }
    }

    /**
     * Same as removeItemHeaderProduct, but for product rows.
     */
    private fun removeItemProduct() {
        val dataUpdate = items.filterIsInstance<ItemSystemCategoriesProduct>()
        if (dataUpdate.isNotEmpty()) {
            val insertPos = items.indexOf(dataUpdate.first())
            items.removeAll { it is ItemSystemCategoriesProduct }
            notifyItemRangeRemoved(insertPos, dataUpdate.size)
        }
    }

    /**
     * Appends product rows, for example for the next page; with isForceUpdate it first removes the
     * header and old products, then adds a header only if products is non-empty. Example:
     * [category, filter, header, p1, p2] forced with [p3] removes the header at 2, then p1 and p2
     * at 2, then inserts header and p3 and notifies range (2, 2).
     */
    fun updateItemProduct(products: List<Product>, isForceUpdate: Boolean = false) {
        if (isForceUpdate) {
            removeItemHeaderProduct()
            removeItemProduct()
        }
        // Taken after the removals, so the range sent below covers only the rows added now; a
        // non-forced call with no products notifies a zero-length range.
        val insertPos = items.size
        if (isForceUpdate) {
            if (products.isNotEmpty()) {
                items.add(ItemSystemCategoriesHeaderProduct())
            }
        }

        products.forEach { items.add(ItemSystemCategoriesProduct(it)) }

        notifyItemRangeInserted(insertPos, items.size - insertPos)
    }

    /**
     * Adapter position of the first product row, or null when the list holds no products.
     */
    fun findItemProductPosition(): Int? {
        val item = items.filterIsInstance<ItemSystemCategoriesProduct>().firstOrNull()
        return if (item != null) {
            items.indexOf(item)
        } else null
    }

    /**
     * Copies only isBookmarked from the given product onto each product row with the same id, and
     * returns the last matching position, or -1 if none matches. It sends no notification itself,
     * so the row redraws only once that position is notified.
     */
    fun findAndUpdateProducts(product: Product): Int {
        var pos = -1
        items.forEach { data ->
            when (data.itemType) {
                SystemCategoriesType.ITEM_PRODUCT -> {
                    if (data is ItemSystemCategoriesProduct) {
                        val id = data.product.id
                        if (id == product.id) {
                            data.product.isBookmarked = product.isBookmarked
                            // indexOf looks up by equality, so a row equal to an earlier one
                            // reports the earlier index.
                            pos = items.indexOf(data)
                        }
                    }
                }
                else -> {

                }
            }
        }
        return pos
    }

    /**
     * viewType is a SystemCategoriesType value from getItemViewType; any value not listed, such as
     * ITEM_LOADING, gets a loading holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            SystemCategoriesType.ITEM_CATEGORY.value -> {
                val viewHolder = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_system_categories_category, parent, false)

                ItemSystemCategoriesCategoryVH(
                    viewHolder,
                    appLanguage,
                    onItemClickListener
                )
            }
            SystemCategoriesType.ITEM_FILTER.value -> {
                val viewHolder = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_system_categories_filter_search, parent, false)

                ItemSystemCategoriesFilterSearchVH(
                    viewHolder,
                    onItemFilterSearchClickListener,
                    onItemReset
                )
            }
            SystemCategoriesType.ITEM_HEADER_PRODUCT.value -> {
                val viewHolder = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_system_categories_header_product, parent, false)

                ItemSystemCategoriesHeaderProductVH(
                    viewHolder,
                    userPref
                )
            }
            SystemCategoriesType.ITEM_PRODUCT.value -> {
                val viewHolder = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_product, parent, false)

                // Product rows reuse ProductAdapter's holder with the product click and bookmark
                // listeners, and both setPaddings arguments are 8f converted by toPx.
                ProductAdapter.ItemProductVH(
                    viewHolder,
                    userPref,
                    onItemProductClickListener,
                    onBookmarkProductClickListener).apply {
                    itemView.setPaddings(8f.toPx(parent.context), 8f.toPx(parent.context))
                }
            }
            else -> {
                ItemLoadingVH(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_home_b_look_loading, parent, false)
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the int rather than the enum because RecyclerView view types are ints;
     * onCreateViewHolder matches on the same values.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType.value
    }

    /**
     * Each holder reads its row and binds it only if the row has the expected class, and a loading
     * holder is not bound at all.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemSystemCategoriesCategoryVH -> {
                val category = items[position]
                if (category is ItemSystemCategoriesCategory) {
                    holder.bind(category.categories)
                }
            }
            is ItemSystemCategoriesFilterSearchVH -> {
                val filterSearch = items[position]
                if (filterSearch is ItemSystemCategoriesFilter) {
                    holder.bind(filterSearch.filterSearchModels)
                }
            }
            is ItemSystemCategoriesHeaderProductVH -> {
                val headerProduct = items[position]
                if (headerProduct is ItemSystemCategoriesHeaderProduct) {
                    holder.bind()
                }
            }
            is ProductAdapter.ItemProductVH -> {
                val product = items[position]
                if (product is ItemSystemCategoriesProduct) {
                    holder.bind(product.product)
                }
            }
        }
    }

}
