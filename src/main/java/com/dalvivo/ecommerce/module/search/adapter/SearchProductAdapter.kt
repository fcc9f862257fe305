/*
 * Backs a RecyclerView of search results built from section rows in a fixed order: suggested
 * keywords, shop results, user results, product count and filters, followed by any number of
 * product-result rows at the tail. Each update method either rewrites the existing section row and
 * notifies a change, or inserts a new row at an index found by counting the earlier sections
 * already present. This keeps the order the same whichever response arrives first. The row's
 * itemType value becomes the view type that picks the holder and layout, and the constructor's
 * click callbacks are passed to holders when they are created.
 */
package com.dalvivo.ecommerce.module.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.home.systemcategory.viewholder.ItemSystemCategoriesFilterSearchVH
import com.dalvivo.ecommerce.module.search.adapter.viewholder.ItemSearchProductResultCountVH
import com.dalvivo.ecommerce.module.search.adapter.viewholder.ItemSearchProductResultVH
import com.dalvivo.ecommerce.module.search.adapter.viewholder.ItemSearchProductSuggestKeywordVH
import com.dalvivo.ecommerce.module.search.adapter.viewholder.ItemSearchProductUserResultVH
import com.dalvivo.ecommerce.module.search.model.FilterSearchModel
import com.dalvivo.ecommerce.pojo.model.KeywordSuggest
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.User

class SearchProductAdapter(
    private val userPref: UserPref,
    private val onItemSuggestKeywordClickListener: (KeywordSuggest) -> Unit,
    private val onItemUserClickListener: (String, Boolean) -> Unit,
    private val onItemFilterSearchClickListener: (FilterSearchModel) -> Unit,
    private val onItemReset: () -> Unit,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onItemActionClickListener: (Product) -> Unit,
    private val onItemTagClickListener: (Product) -> Unit,
    private val onItemCompareClickListener: (Product) -> Unit,
    private val onViewMoreUserResult: (Boolean) -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {

    /**
     * Single source of truth for adapter positions. Every change below is paired with the matching
     * notify call, so the list and the RecyclerView's view of it stay in step.
     */
    private val items = mutableListOf<ItemSearchProduct>()

    /**
     * These getters run a linear search on each access rather than caching, so they reflect the
     * list after any insert or removal. The update methods insert a section only when none is
     * present, so each section type appears at most once.
     */
    private val itemSuggestKeyword: ItemSuggestKeyword?
        get() = items.find { it is ItemSuggestKeyword } as? ItemSuggestKeyword

    private val itemShopResult: ItemShopResult?
        get() = items.find { it is ItemShopResult } as? ItemShopResult

    private val itemUserResult: ItemUserResult?
        get() = items.find { it is ItemUserResult } as? ItemUserResult

    private val itemCountProduct: ItemCountProduct?
        get() = items.find { it is ItemCountProduct } as? ItemCountProduct

    private val itemFilterSearch: ItemFilterSearch?
        get() = items.find { it is ItemFilterSearch } as? ItemFilterSearch

    private val itemProductResult: ItemProductResult?
        get() = items.find { it is ItemProductResult } as? ItemProductResult

    fun updateSuggestKeyword(suggestKeywords: List<KeywordSuggest>) {
        // If the row exists, it is changed in place and redrawn at its current position. Otherwise
        // it becomes the first row, since nothing may precede the suggested keywords.
        itemSuggestKeyword?.let {
            val index = items.indexOf(it)
            (items[index] as? ItemSuggestKeyword)?.suggestKeywords = suggestKeywords
            notifyItemChanged(index)
        } ?: run {
            items.add(0, ItemSuggestKeyword(suggestKeywords))
            notifyItemInserted(0)
        }
    }

    fun updateShopResult(userSuggests: List<User>) {
        itemShopResult?.let {
            val index = items.indexOf(it)
            (items[index] as? ItemShopResult)?.userSuggests = userSuggests
            notifyItemChanged(index)
        } ?: run {
            // The shop row goes right after the keyword row if that row exists, else at the top.
            val index = if (itemSuggestKeyword != null) 1 else 0
            items.add(index, ItemShopResult(userSuggests))
            notifyItemInserted(index)
        }
    }

    fun updateUserResult(userSuggests: List<User>) {
        itemUserResult?.let {
            val index = items.indexOf(it)
            (items[index] as? ItemUserResult)?.userSuggests = userSuggests
            notifyItemChanged(index)
        } ?: run {
            // The index counts the earlier sections present. For example, with keywords and shops
            // present the user row is inserted at 0 + 1 + 1 = 2.
            var i = if (itemSuggestKeyword != null) 1 else 0
            if (itemShopResult != null) {
                i++
            }
            items.add(i, ItemUserResult(userSuggests))
            notifyItemInserted(i)
        }
    }

    fun updateCountProduct(productCount: Int) {
        itemCountProduct?.let {
            val index = items.indexOf(it)
            (items[index] as? ItemCountProduct)?.productCount = productCount
            notifyItemChanged(index)
        } ?: run {
            // The filter row is not counted, so a count row that arrives after the filters still
            // lands before them.
            var i = if (itemSuggestKeyword != null) 1 else 0
            if (itemShopResult != null) {
                i++
            }
            if (itemUserResult != null) {
                i++
            }
            items.add(i, ItemCountProduct(productCount))
            notifyItemInserted(i)
        }
    }

    /**
     * Removes the count row so an empty result shows no count. It does nothing if the row is
     * absent, and later sections shift up by one.
     */
    fun updateEmptyCountProduct() {
        itemCountProduct?.let {
            val index = items.indexOf(it)
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun updateFilterSearch(filterSearchModels: List<FilterSearchModel>) {
        itemFilterSearch?.let {
            val index = items.indexOf(it)
            (items[index] as? ItemFilterSearch)?.filterSearchModels = filterSearchModels
            notifyItemChanged(index)
        } ?: run {
            // With all four earlier sections present, the filter row is inserted at index 4. It
            // always sits before the product-result rows, which only ever grow at the tail.
            var i = if (itemSuggestKeyword != null) 1 else 0
            if (itemShopResult != null) {
                i++
            }
            if (itemUserResult != null) {
                i++
            }
            if (itemCountProduct != null) {
                i++
            }
            items.add(i, ItemFilterSearch(filterSearchModels))
            notifyItemInserted(i)
        }
    }

    /**
     * Product-result rows are only appended at the end, so after removal they formed the tail from
     * the new size up to the old size. For example, with 7 rows of which 3 are results, this
     * notifies a removal of 3 rows starting at 4.
     */
    private fun removeItemProductResult() {
        val isExist = items.any {
            it is ItemProductResult
        }
        if (isExist) {
            val index = items.size
            items.removeAll {
                it is ItemProductResult
            }
            notifyItemRangeRemoved(items.size, index - items.size)
        }
    }

    /**
     * Each call appends one row holding a page of products. A force update first drops every
     * earlier result row, so the new page starts a fresh list directly after the section rows.
     */
    fun updateProductResult(products: List<Product>, isForceUpdate: Boolean = false) {
        if (isForceUpdate) {
            removeItemProductResult()
        }
        val itemStart = items.size
        items.add(ItemProductResult(products))
        notifyItemInserted(itemStart)
    }

    /**
     * Copies only the bookmark state of the matching product into the adapter's own copy. It does
     * not notify; the caller gets the row index and the index within that row so it can refresh
     * the right view.
     */
    fun findAndUpdateProductsResult(product: Product): Pair<Int, Int> {
        var itemResultIndex = -1
        var itemProductIndex = -1
        // Every row is scanned, and return@onEach acts like a continue. If several rows hold the
        // same product id, each copy is updated but the returned pair points to the last match.
        // The pair stays (-1, -1) when nothing matches.
        items.onEach {
            when (it.itemType) {
                ItemSearchProductType.ITEM_PRODUCT_RESULT -> {
                    it as? ItemProductResult ?: return@onEach

                    val targetProduct = it.products.find { item -> item.id == product.id } ?: return@onEach

                    itemResultIndex = items.indexOf(it)

                    itemProductIndex = it.products.indexOf(targetProduct)
                    if (itemProductIndex == -1) return@onEach

                    val productTarget = it.products[itemProductIndex]
                    productTarget.isBookmarked = product.isBookmarked
                }
                else -> {}
            }
        }
        return Pair(itemResultIndex, itemProductIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the enum's value from getItemViewType, so each case here must match one
        // ItemSearchProductType value.
        return when (viewType) {
            ItemSearchProductType.ITEM_SUGGEST_KEY_WORD.value -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_input_search_suggest_keyword, parent, false)
                ItemSearchProductSuggestKeywordVH(view, onItemSuggestKeywordClickListener)
            }
            ItemSearchProductType.ITEM_SHOP_RESULT.value -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_search_result, parent, false)
                // Shop and user rows share one layout and holder class. The boolean flag is the
                // only difference between them: true here, false for users.
                ItemSearchProductUserResultVH(view, true, onItemUserClickListener, onViewMoreUserResult)
            }
            ItemSearchProductType.ITEM_USER_RESULT.value -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_search_result, parent, false)
                ItemSearchProductUserResultVH(view, false, onItemUserClickListener, onViewMoreUserResult)
            }
            ItemSearchProductType.ITEM_COUNT_PRODUCT.value -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product_count, parent, false)
                ItemSearchProductResultCountVH(view)
            }
            ItemSearchProductType.ITEM_FILTER.value -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_system_categories_filter_search, parent, false)
                ItemSystemCategoriesFilterSearchVH(view, onItemFilterSearchClickListener, onItemReset)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_product_result, parent, false)
                ItemSearchProductResultVH(
                        view,
                        userPref,
                        onItemProductClickListener,
                        onItemBookmarkClickListener,
                        onItemActionClickListener,
                        onItemTagClickListener,
                        onItemCompareClickListener
                )
            }
        }
    }

    override fun getItemCount(): Int =  items.size

    /**
     * Positions must be valid indexes into items, which holds as long as every change to items has
     * been notified.
     */
    override fun getItemViewType(position: Int): Int = items[position].itemType.value

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class alone does not identify the row, because the user-result holder serves
        // both shop and user rows. Each branch therefore checks the item's class before casting,
        // and a holder whose row does not match is left unbound.
        when (holder) {
            is ItemSearchProductSuggestKeywordVH -> {
                if (items[position] is ItemSuggestKeyword) {
                    holder.bind((items[position] as ItemSuggestKeyword).suggestKeywords)
                }
            }
            is ItemSearchProductUserResultVH -> {
                if (items[position] is ItemShopResult) {
                    holder.bind((items[position] as ItemShopResult).userSuggests)
                }
                if (items[position] is ItemUserResult) {
                    holder.bind((items[position] as ItemUserResult).userSuggests)
                }
            }
            is ItemSearchProductResultCountVH -> {
                if (items[position] is ItemCountProduct) {
                    holder.bind((items[position] as ItemCountProduct).productCount)
                }
            }
            is ItemSystemCategoriesFilterSearchVH -> {
                if (items[position] is ItemFilterSearch) {
                    holder.bind((items[position] as ItemFilterSearch).filterSearchModels)
                }
            }
            is ItemSearchProductResultVH -> {
                if (items[position] is ItemProductResult) {
                    holder.bind((items[position] as ItemProductResult).products)
                }
            }
        }
    }
}
