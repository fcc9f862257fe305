/*
 * Drives a RecyclerView that shows the search-input screen as a stack of sections: banner, recent
 * searches, suggested keywords, seen products and top keywords. Each section is one
 * ItemInputSearch entry in a shared list. The update methods either refresh an existing entry in
 * place or insert it at a slot counted from which earlier sections are present, so the fixed order
 * holds whatever order they are called in. getItemViewType turns each entry's itemType into a view
 * type, onCreateViewHolder builds the matching holder with its click callbacks, and
 * onBindViewHolder hands that holder its section's data.
 */
package com.dalvivo.ecommerce.module.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.search.adapter.viewholder.ItemInputSearchBannerVH
import com.dalvivo.ecommerce.module.search.adapter.viewholder.ItemInputSearchProductNearlySearchVH
import com.dalvivo.ecommerce.module.search.adapter.viewholder.ItemInputSearchSeenProductVH
import com.dalvivo.ecommerce.module.search.adapter.viewholder.ItemInputSearchSuggestKeywordVH
import com.dalvivo.ecommerce.module.search.adapter.viewholder.ItemInputSearchTopKeywordVH
import com.dalvivo.ecommerce.module.search.model.SuggestKeyword
import com.dalvivo.ecommerce.pojo.model.BannerSystem
import com.dalvivo.ecommerce.pojo.model.Product

/**
 * None of the callbacks are called in this class; each is passed on to the view holders built in
 * onCreateViewHolder, so a click from any section reaches the owner through them.
 */
class InputSearchProductAdapter(
    private val userPref: UserPref,
    private val appLanguage: AppLanguage,
    private val onItemBannerClickListener: (bannerSystem: BannerSystem) -> Unit,
    private val onItemNearlySearchClickListener: (nearlySearch: String) -> Unit,
    private val onItemSuggestKeywordClickListener: (suggestKeyword: SuggestKeyword) -> Unit,
    private val onItemProductClickListener: (product: Product) -> Unit,
    private val onItemBookmarkClickListener: (product: Product) -> Unit,
    private val onItemActionClickListener: (product: Product) -> Unit,
    private val onItemTagClickListener: (product: Product) -> Unit,
    private val onItemCompareClickListener: (product: Product) -> Unit,
    private val onViewMoreSeenProductClickListener: (nodeId: String) -> Unit,
    private val onItemTopKeywordClickListener: (suggestKeyword: SuggestKeyword) -> Unit,
    private val onItemDeleteClickListener: (nearlySearch: String) -> Unit,
    private val onItemDeleteAllClickListener: () -> Unit,
) : BaseAdapter<RecyclerView.ViewHolder>() {
    /**
     * Holds at most one entry per section type, in the order banner, nearly search, suggest
     * keyword, seen product, top keyword. The insert positions computed below rely on that order
     * and on there being no duplicates.
     */
    private val items: MutableList<ItemInputSearch> = arrayListOf()

    /**
     * Scans the whole list and returns the first entry of the type, or null when the section has
     * not been added yet. Since each type appears at most once, that entry is the section itself.
     */
    private fun getItemBanner(): ItemInputSearchBanner? {
        return items.filterIsInstance<ItemInputSearchBanner>().firstOrNull()
    }

    private fun getItemNearlySearch(): ItemInputSearchNearlySearch? {
        return items.filterIsInstance<ItemInputSearchNearlySearch>().firstOrNull()
    }

    private fun getItemSuggestKeyword(): ItemInputSearchSuggestKeyword? {
        return items.filterIsInstance<ItemInputSearchSuggestKeyword>().firstOrNull()
    }

    private fun getItemSeenProduct(): ItemInputSearchSeenProduct? {
        return items.filterIsInstance<ItemInputSearchSeenProduct>().firstOrNull()
    }

    private fun getItemTopKeyword(): ItemInputSearchTopKeyword? {
        return items.filterIsInstance<ItemInputSearchTopKeyword>().firstOrNull()
    }

    /**
     * The banner always sits first, so a new one goes to index 0. An existing one only has its
     * list swapped, and notifyItemChanged rebinds just that row.
     */
    fun updateBanner(bannerSystems: List<BannerSystem>) {
        val itemBanner = getItemBanner()
        if (itemBanner != null) {
            val index = items.indexOf(itemBanner)
            // The cast cannot fail because itemBanner came from filterIsInstance, so the null-safe
            // assignment always runs.
            val item = items[index] as? ItemInputSearchBanner
            item?.bannerSystems = bannerSystems
            notifyItemChanged(index)
        } else {
            items.add(0, ItemInputSearchBanner(bannerSystems))
            notifyItemInserted(0)
        }
    }

    fun updateNearlySearch(nearlySearch: List<String>) {
        val itemNearlySearch = getItemNearlySearch()
        if (itemNearlySearch != null) {
            val index = items.indexOf(itemNearlySearch)
            val item = items[index] as? ItemInputSearchNearlySearch
            item?.nearlySearch = nearlySearch
            notifyItemChanged(index)
        } else {
            // Goes right after the banner when one exists, otherwise at 0.
            val position = if (getItemBanner() != null) 1 else 0
            items.add(position, ItemInputSearchNearlySearch(nearlySearch))
            notifyItemInserted(position)
        }
    }

    /**
     * Removes every nearly-search entry and reports a range that starts at the first one. Its
     * count is the drop in lastIndex: with 4 rows and the section at 1, oldLastIndex 3 minus the
     * new 2 gives one row removed at index 1.
     */
    fun removeItemNearlySearch() {
        val collection =
            items.filter { itemInputSearch -> itemInputSearch is ItemInputSearchNearlySearch }

        // When the section is absent nothing is removed and no notify call is made.
        if (collection.isNotEmpty()) {
            val oldLastIndex = items.lastIndex
            val removedIndex =
                items.indexOfFirst { itemInputSearch -> itemInputSearch is ItemInputSearchNearlySearch }
            items.removeAll { itemInputSearch -> itemInputSearch is ItemInputSearchNearlySearch }
            notifyItemRangeRemoved(removedIndex, oldLastIndex - items.lastIndex)
        }
    }

    /**
     * A new keyword section goes after the banner and nearly-search sections, counting only those
     * present. With just the banner it lands at 1; with both it lands at 2.
     */
    fun updateSuggestKeyword(suggestKeywords: List<SuggestKeyword>) {
        val itemSuggestKeyword = getItemSuggestKeyword()
        if (itemSuggestKeyword != null) {
            val index = items.indexOf(itemSuggestKeyword)
            val item = items[index] as? ItemInputSearchSuggestKeyword
            item?.suggestKeywords = suggestKeywords
            notifyItemChanged(index)
        } else {
            var position = 0
            if (getItemBanner() != null) {
                position += 1
            }
            if (getItemNearlySearch() != null) {
                position += 1
            }
            items.add(position, ItemInputSearchSuggestKeyword(suggestKeywords))
            notifyItemInserted(position)
        }
    }

    /**
     * Counts the up to three sections that come before it. With only banner and suggest keyword
     * shown, a new seen-product section goes to index 2.
     */
    fun updateSeenProduct(products: List<Product>) {
        val itemSeenProduct = getItemSeenProduct()
        if (itemSeenProduct != null) {
            val index = items.indexOf(itemSeenProduct)
            val item = items[index] as? ItemInputSearchSeenProduct
            item?.products = products
            notifyItemChanged(index)
        } else {
            var position = 0
            if (getItemBanner() != null) {
                position += 1
            }
            if (getItemNearlySearch() != null) {
                position += 1
            }
            if (getItemSuggestKeyword() != null) {
                position += 1
            }
            items.add(position, ItemInputSearchSeenProduct(products))
            notifyItemInserted(position)
        }
    }

    /**
     * Top keywords come last. The position counts all four earlier sections that exist, so with
     * every one present it is 4, the end of the list.
     */
    fun updateTopKeyword(topKeywords: List<SuggestKeyword>) {
        val itemTopKeyword = getItemTopKeyword()
        if (itemTopKeyword != null) {
            val index = items.indexOf(itemTopKeyword)
            val item = items[index] as? ItemInputSearchTopKeyword
            item?.topKeywords = topKeywords
            notifyItemChanged(index)
        } else {
            var position = 0
            if (getItemBanner() != null) {
                position += 1
            }
            if (getItemNearlySearch() != null) {
                position += 1
            }
            if (getItemSuggestKeyword() != null) {
                position += 1
            }
            if (getItemSeenProduct() != null) {
                position += 1
            }
            items.add(position, ItemInputSearchTopKeyword(topKeywords))
            notifyItemInserted(position)
        }
    }

    /**
     * Copies the given product's bookmark flag onto the seen-product entry with the same id. It
     * returns the section's adapter position and the product's position inside that section.
     * Either is -1 when the section or the product is missing. No notify call is made here.
     */
    fun findAndUpdateSeenProducts(product: Product): Pair<Int, Int> {
        var indexList = -1
        var indexItem = -1
        items.forEach { inputSearch ->
            if (inputSearch.itemType == InputSearchItemType.ITEM_SEEN_PRODUCT) {
                if (inputSearch is ItemInputSearchSeenProduct) {
                    indexList = items.indexOf(inputSearch)
                    val item =
                        inputSearch.products.find { innerProduct -> innerProduct.id == product.id }
                    if (item != null) {
                        indexItem = inputSearch.products.indexOf(item)
                        if (indexItem != -1) {
                            // Changes the Product object held by the section in place; the
                            // section's list itself is not replaced.
                            inputSearch.products[indexItem].isBookmarked = product.isBookmarked
                        }
                    }
                }
            }
        }
        return Pair(indexList, indexItem)
    }

    /**
     * The first four branches match the banner, nearly-search, suggest-keyword and seen-product
     * view types. Every other value, including top keyword, gets the top keyword holder. Each
     * layout is inflated with attachToRoot false, because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = if (viewType == InputSearchItemType.ITEM_BANNER.value) {
            ItemInputSearchBannerVH(
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_input_search_banner, parent, false),
                appLanguage = appLanguage,
                onItemBannerClickListener = onItemBannerClickListener
            )
        } else if (viewType == InputSearchItemType.ITEM_NEARLY_SEARCH.value) {
            ItemInputSearchProductNearlySearchVH(
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_input_search_nearly_search, parent, false),
                onItemNearlySearchClickListener = onItemNearlySearchClickListener,
                onItemDeleteClickListener = onItemDeleteClickListener,
                onItemDeleteAllClickListener = onItemDeleteAllClickListener
            )
        } else if (viewType == InputSearchItemType.ITEM_SUGGEST_KEY_WORD.value) {
            ItemInputSearchSuggestKeywordVH(
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_input_search_suggest_keyword, parent, false),
                onItemSuggestKeywordClickListener = onItemSuggestKeywordClickListener
            )
        } else if (viewType == InputSearchItemType.ITEM_SEEN_PRODUCT.value) {
            // Only this holder gets userPref and the product-level callbacks, since it is the one
            // section that lists Product rows.
            ItemInputSearchSeenProductVH(
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_input_search_seen_product, parent, false),
                userPref = userPref,
                onItemProductClickListener = onItemProductClickListener,
                onItemBookmarkClickListener = onItemBookmarkClickListener,
                onItemActionClickListener = onItemActionClickListener,
                onItemTagClickListener = onItemTagClickListener,
                onItemCompareClickListener = onItemCompareClickListener,
                onViewMoreSeenProductClickListener = onViewMoreSeenProductClickListener
            )
        } else {
            ItemInputSearchTopKeywordVH(
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_input_search_top_keyword, parent, false),
                onItemTopKeywordClickListener = onItemTopKeywordClickListener
            )
        }
        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Binds only when the holder class and the entry at the position are of matching types. On a
     * mismatch the holder is left as it was instead of throwing. Each holder receives just its own
     * section's list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemInputSearchBannerVH) {
            val item = items[position]
            if (item is ItemInputSearchBanner) {
                holder.bind(item.bannerSystems)
            }
        } else if (holder is ItemInputSearchProductNearlySearchVH) {
            val item = items[position]
            if (item is ItemInputSearchNearlySearch) {
                holder.bind(item.nearlySearch)
            }
        } else if (holder is ItemInputSearchSuggestKeywordVH) {
            val item = items[position]
            if (item is ItemInputSearchSuggestKeyword) {
                holder.bind(item.suggestKeywords)
            }
        } else if (holder is ItemInputSearchSeenProductVH) {
            val item = items[position]
            if (item is ItemInputSearchSeenProduct) {
                holder.bind(item.products)
            }
        } else if (holder is ItemInputSearchTopKeywordVH) {
            val item = items[position]
            if (item is ItemInputSearchTopKeyword) {
                holder.bind(item.topKeywords)
            }
        }
    }

    /**
     * Returns the enum's value, the same numbers onCreateViewHolder compares against.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType.value
    }
}
