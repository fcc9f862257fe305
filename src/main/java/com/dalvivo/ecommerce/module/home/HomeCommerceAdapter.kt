/*
 * Drives the commerce home screen's RecyclerView from one ordered list of section items: banner,
 * categories, trending keywords, custom collection, suggested collection, loved shops, collection
 * blog and best-price products, followed by suggested product rows and a loading row that are
 * appended at the end. Each update method finds its section by type and either edits it in place
 * and calls notifyItemChanged, or inserts it at a slot computed by counting which earlier sections
 * already exist. Because of that counting, the sections stay in this order whichever update
 * arrives first. The findAndUpdate methods copy bookmark or follow state into the stored models
 * and return positions for the caller to refresh. View holders are built per view type with the
 * constructor's callbacks and are bound from the item at their position.
 */
package com.dalvivo.ecommerce.module.home

import com.dalvivo.common.ext.inflateView
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.common.ext.equalValue
import com.dalvivo.common.ext.setPaddings
import com.dalvivo.common.ext.toPx
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.home.adapter.viewholder.ItemBestPriceProductsVH
import com.dalvivo.ecommerce.module.home.adapter.viewholder.ItemCustomCollectionProductsVH
import com.dalvivo.ecommerce.module.home.adapter.viewholder.ItemHeaderSuggestProductsVH
import com.dalvivo.ecommerce.module.home.adapter.viewholder.ItemHomeCollectionBlogVH
import com.dalvivo.ecommerce.module.home.adapter.viewholder.ItemHomeTrendingVH
import com.dalvivo.ecommerce.module.home.adapter.viewholder.ItemLoadingVH
import com.dalvivo.ecommerce.module.home.adapter.viewholder.ItemShopLoveVH
import com.dalvivo.ecommerce.module.home.adapter.viewholder.ItemSystemBannerVH
import com.dalvivo.ecommerce.module.home.adapter.viewholder.ItemSystemCategoryVH
import com.dalvivo.ecommerce.module.home.collectionblog.model.CollectionBlogModel
import com.dalvivo.ecommerce.module.home.config.HomeCustomEventConfig
import com.dalvivo.ecommerce.module.home.config.HomeShopCollectionConfig
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.search.model.SuggestKeyword
import com.dalvivo.ecommerce.pojo.model.BannerSystem
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.pojo.model.SystemCategory

/**
 * The constructor callbacks are not called here; they are handed to view holders in
 * onCreateViewHolder, so a holder keeps the lambdas it was created with. userPref is passed to
 * several holders and also backs onCheckMyProduct. onStopMusic may be null and goes only to the
 * banner holder. homeCommerceListener supplies the collection blog click through a bound method
 * reference.
 */
class HomeCommerceAdapter(
    private val userPref: UserPref,
    private val appLanguage: AppLanguage,
    private val homeCustomEventConfig: HomeCustomEventConfig?,
    private val homeShopCollectionConfig: HomeShopCollectionConfig?,
    private val onItemBannerClickListener: (BannerSystem) -> Unit,
    private val onItemCategoryClickListener: (SystemCategory) -> Unit,
    private val onItemBestPriceProductClickListener: (Product) -> Unit,
    private val onItemProductSuggestClickListener: (Product) -> Unit,
    private val onItemProductSuggestCollectionClickListener: (Product) -> Unit,
    private val onItemBuyNowProductSuggestCollectionClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onActionBestPriceProductClickListener: (Product) -> Unit,
    private val onTagBestPriceProductClickListener: (Product) -> Unit,
    private val onComparePriceBestPriceProductClickListener: (Product) -> Unit,
    private val onShowMoreBestPriceProductClickListener: () -> Unit,
    private val onShowMoreProductSuggestClickListener: () -> Unit,
    private val onShowMoreProductSuggestCollectionClickListener: () -> Unit,
    private val onShowMoreProductCustomCollectionClickListener: () -> Unit,
    private val onViewMoreProductAdapter: () -> Unit,
    private val onStopMusic: (() -> Unit)? = null,
    private val onItemShopClickListener: (String) -> Unit,
    private val onFollowShopClickListener: (String, Boolean) -> Unit,
    private val onItemTrendingClickListener: (String) -> Unit,
    private val homeCommerceListener: HomeCommerceListener
) : BaseAdapter<RecyclerView.ViewHolder>() {
    // Single backing list for every adapter position. Each change to it is paired with a notify
    // call that uses the index it had at the moment of the change, so the RecyclerView stays in
    // sync only if callers go through the methods below.
    private val items = mutableListOf<ItemHomeCommerce>()

    // Each of these getters scans the whole list with filterIsInstance and returns the first
    // section of that type, or null when none exists. The update methods call several of them in a
    // row to count the sections that sit before a new one.
    fun getItemBanner(): ItemHomeCommerceSystemBanner? {
        return items.filterIsInstance<ItemHomeCommerceSystemBanner>().firstOrNull()
    }

    fun getItemCategories(): ItemHomeCommerceSystemCategory? {
        return items.filterIsInstance<ItemHomeCommerceSystemCategory>().firstOrNull()
    }

    fun getItemSuggestCollectionProducts(): ItemHomeCommerceProductSuggestCollection? {
        return items.filterIsInstance<ItemHomeCommerceProductSuggestCollection>()
            .firstOrNull()
    }

    fun getItemCustomCollection(): ItemHomeCommerceCustomCollection? {
        return items.filterIsInstance<ItemHomeCommerceCustomCollection>().firstOrNull()
    }

    fun getItemTrending(): ItemHomeCommerceTrending? {
        return items.filterIsInstance<ItemHomeCommerceTrending>().firstOrNull()
    }

    fun getItemShopLove(): ItemHomeCommerceShopLove? {
        return items.filterIsInstance<ItemHomeCommerceShopLove>().firstOrNull()
    }

    fun getItemCollectionBlog(): ItemHomeCommerceCollectionBlog? {
        return items.filterIsInstance<ItemHomeCommerceCollectionBlog>().firstOrNull()
    }

    fun getItemBestPriceProducts(): ItemHomeCommerceBestPriceProducts? {
        return items.filterIsInstance<ItemHomeCommerceBestPriceProducts>().firstOrNull()
    }

    // Replaces the banners of an existing banner section, or inserts a new one at index 0 so it is
    // always first. An empty list is stored as it is; there is no removal path, unlike trending or
    // the collections.
    fun updateBanner(bannerSystems: List<BannerSystem>) {
        val itemBanner = getItemBanner()
        if (itemBanner != null) {
            // The index is looked up again because the getter returns only the item, and
            // notifyItemChanged needs its position.
            val index = items.indexOf(itemBanner)
            (items[index] as? ItemHomeCommerceSystemBanner)?.bannerSystems = bannerSystems
            notifyItemChanged(index)
        } else {
            items.add(0, ItemHomeCommerceSystemBanner(bannerSystems))
            notifyItemInserted(0)
        }
    }

    // Updates the category section in place, or inserts it right after the banner. With a banner
    // present the slot is 1, otherwise 0. Like the banner, it is kept even when the list is empty.
    fun updateCategories(categories: List<SystemCategory>) {
        val itemCategory = getItemCategories()
        if (itemCategory != null) {
            val index = items.indexOf(itemCategory)
            (items[index] as? ItemHomeCommerceSystemCategory)?.categories = categories
            notifyItemChanged(index)
        } else {
            val position = if (getItemBanner() != null) 1 else 0
            items.add(position, ItemHomeCommerceSystemCategory(categories))
            notifyItemInserted(position)
        }
    }

    // Keeps the trending section in the slot after banner and categories. An empty keyword list
    // removes an existing section, and when there is none it does nothing. With both banner and
    // categories present a new section goes to index 2.
    fun updateTrending(keywords: List<SuggestKeyword>) {
        val itemTrending = getItemTrending()
        if (itemTrending == null) {
            if (keywords.isEmpty()) return
            var position = if (getItemBanner() != null) 1 else 0
            position = if (getItemCategories() != null) position + 1 else position
            items.add(position, ItemHomeCommerceTrending(keywords))
            notifyItemInserted(position)
        } else {
            if (keywords.isEmpty()) {
                // The index must be read before remove, since indexOf returns -1 once the item is
                // gone and notifyItemRemoved would get a wrong position.
                val index = items.indexOf(itemTrending)
                items.remove(itemTrending)
                notifyItemRemoved(index)
            } else {
                val index = items.indexOf(itemTrending)
                (items[index] as? ItemHomeCommerceTrending)?.keywords = keywords
                notifyItemChanged(index)
            }
        }
    }

    // The suggested collection goes after banner, categories, trending and custom collection. For
    // example, banner, categories and custom collection present with no trending gives 1 + 1 + 0 +
    // 1 = 3. Empty input removes an existing section or skips insertion.
    fun updateSuggestCollectionProduct(products: List<Product>) {
        val itemSuggestCollectionProducts = getItemSuggestCollectionProducts()
        if (itemSuggestCollectionProducts == null) {
            if (products.isEmpty()) return
            var position = if (getItemBanner() != null) 1 else 0
            position = if (getItemCategories() != null) position + 1 else position
            position = if (getItemTrending() != null) position + 1 else position
            position = if (getItemCustomCollection() != null) position + 1 else position
            items.add(position, ItemHomeCommerceProductSuggestCollection(products))
            notifyItemInserted(position)
        } else {
            if (products.isEmpty()) {
                val index = items.indexOf(itemSuggestCollectionProducts)
                items.remove(itemSuggestCollectionProducts)
                notifyItemRemoved(index)
            } else {
                val index = items.indexOf(itemSuggestCollectionProducts)
                (items[index] as? ItemHomeCommerceProductSuggestCollection)?.products = products
                notifyItemChanged(index)
            }
        }
    }

    // The custom collection counts only banner, categories and trending, so it lands before any
    // suggested collection that already exists. With banner and trending present and no
    // categories, it is inserted at 2 and the suggested collection moves down one row.
    fun updateCustomCollectionProduct(products: List<Product>) {
        val itemCustomCollection = getItemCustomCollection()
        if (itemCustomCollection == null) {
            if (products.isEmpty()) return
            var position = if (getItemBanner() != null) 1 else 0
            position = if (getItemCategories() != null) position + 1 else position
            position = if (getItemTrending() != null) position + 1 else position
            items.add(position, ItemHomeCommerceCustomCollection(products))
            notifyItemInserted(position)
        } else {
            if (products.isEmpty()) {
                val index = items.indexOf(itemCustomCollection)
                items.remove(itemCustomCollection)
                notifyItemRemoved(index)
            } else {
                val index = items.indexOf(itemCustomCollection)
                (items[index] as? ItemHomeCommerceCustomCollection)?.products = products
                notifyItemChanged(index)
            }
        }
    }

    // The loved-shops section comes after the five earlier section kinds. With all five present it
    // is inserted at 5. An empty shop list removes the section or skips insertion.
    fun updateShopLove(shops: List<Shop>) {
        val itemShopLove = getItemShopLove()
        if (itemShopLove == null) {
            if (shops.isEmpty()) return
            var position = if (getItemBanner() != null) 1 else 0
            position = if (getItemCategories() != null) position + 1 else position
            position = if (getItemTrending() != null) position + 1 else position
            position = if (getItemCustomCollection() != null) position + 1 else position
            position = if (getItemSuggestCollectionProducts() != null) position + 1 else position
            items.add(position, ItemHomeCommerceShopLove(shops))
            notifyItemInserted(position)
        } else {
            if (shops.isEmpty()) {
                val index = items.indexOf(itemShopLove)
                items.remove(itemShopLove)
                notifyItemRemoved(index)
            } else {
                val index = items.indexOf(itemShopLove)
                (items[index] as? ItemHomeCommerceShopLove)?.shops = shops
                notifyItemChanged(index)
            }
        }
    }

    // The collection blog counts the six section kinds before it, so with all of them present it
    // lands at 6. An empty list removes or skips it in the same way as the other optional
    // sections.
    fun updateCollectionBlog(collections: List<CollectionBlogModel>) {
        val itemCollectionBlog = getItemCollectionBlog()
        if (itemCollectionBlog == null) {
            if (collections.isEmpty()) return
            var position = if (getItemBanner() != null) 1 else 0
            position = if (getItemCategories() != null) position + 1 else position
            position = if (getItemTrending() != null) position + 1 else position
            position = if (getItemCustomCollection() != null) position + 1 else position
            position = if (getItemSuggestCollectionProducts() != null) position + 1 else position
            position = if (getItemShopLove() != null) position + 1 else position
            items.add(position, ItemHomeCommerceCollectionBlog(collections))
            notifyItemInserted(position)
        } else {
            if (collections.isEmpty()) {
                val index = items.indexOf(itemCollectionBlog)
                items.remove(itemCollectionBlog)
                notifyItemRemoved(index)
            } else {
                val index = items.indexOf(itemCollectionBlog)
                (items[index] as? ItemHomeCommerceCollectionBlog)?.collections = collections
                notifyItemChanged(index)
            }
        }
    }

    // The best-price section sits after all seven other section kinds, at index 7 when every one
    // exists. Unlike the optional sections, an empty product list still inserts or keeps the
    // section.
    fun updateBestPriceProduct(products: List<Product>) {
        val itemBestPriceProducts = getItemBestPriceProducts()
        if (itemBestPriceProducts != null) {
            val index = items.indexOf(itemBestPriceProducts)
            (items[index] as? ItemHomeCommerceBestPriceProducts)?.products = products
            notifyItemChanged(index)
        } else {
            // Only section items are counted here, not suggestion or loading rows. Those rows are
            // appended at the end, so they end up after this slot.
            var startIndex = if (getItemBanner() != null) 1 else 0
            startIndex = if (getItemCategories() != null) startIndex + 1 else startIndex
            startIndex = if (getItemTrending() != null) startIndex + 1 else startIndex
            startIndex = if (getItemCustomCollection() != null) startIndex + 1 else startIndex
            startIndex = if (getItemSuggestCollectionProducts() != null) startIndex + 1 else startIndex
            startIndex = if (getItemShopLove() != null) startIndex + 1 else startIndex
            startIndex = if (getItemCollectionBlog() != null) startIndex + 1 else startIndex
            items.add(startIndex, ItemHomeCommerceBestPriceProducts(products))
            notifyItemInserted(startIndex)
        }
    }

    // Appends one row per product to the end of the list. With isForceUpdate the existing
    // suggestion rows are removed first, so the call replaces the list instead of adding a page.
    fun updateProductSuggest(products: List<Product>, isForceUpdate: Boolean = false) {
        if (isForceUpdate) {
            removeItemProductSuggest()
        }
        // The old size is the first new index. With 9 items and 4 products,
        // notifyItemRangeInserted(9, 4) covers positions 9 to 12.
        val position = items.size
        products.forEach { product ->
            if (ProductModel(product).isGroupBuy) {
                items.add(ItemHomeCommerceProductSuggestBestPrice(product))
            } else {
                items.add(ItemHomeCommerceProductSuggest(product))
            }
        }
        // An empty products list leads to a zero-length insert notification and no change to the
        // list.
        notifyItemRangeInserted(position, products.size)
    }

    private fun removeItemHeaderProductSuggest() {
        val item = items.firstOrNull { it is ItemHomeCommerceHeaderSuggestProduct }
        item?.let {
            val index = items.indexOf(it)
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    private fun removeItemProductSuggest() {
        val productSuggest =
            items.filter { it is ItemHomeCommerceProductSuggest || it is ItemHomeCommerceProductSuggestBestPrice }
        // lastIndex is taken before removal, so the difference with lastIndex afterwards is the
        // number of rows removed. For example, with 10 items and suggestions at 6 to 9, it is 9 −
        // 5 = 4, giving notifyItemRangeRemoved(6, 4). When there are no suggestions, firstIndex is
        // -1, but the isNotEmpty check skips the notify.
        val lastIndex = items.lastIndex
        val firstIndex =
            items.indexOfFirst { it is ItemHomeCommerceProductSuggest || it is ItemHomeCommerceProductSuggestBestPrice }
        if (productSuggest.isNotEmpty()) {
            items.removeAll { it is ItemHomeCommerceProductSuggest || it is ItemHomeCommerceProductSuggestBestPrice }
            // Suggested products sit in one run starting at the first suggestion row
            notifyItemRangeRemoved(firstIndex, lastIndex - items.lastIndex)
        }
    }

    // Adds or removes the single loading row. Repeated calls with the same flag do nothing,
    // because adding is skipped when a loading row exists and removal is skipped when there is
    // none.
    fun setLoading(isLoading: Boolean) {
        val loadingItem = items.lastOrNull { it is ItemHomeCommerceLoading }
        if (isLoading) {
            if (loadingItem != null) return
            items.add(ItemHomeCommerceLoading())
            // The loading row is appended, so its position is the new lastIndex.
            notifyItemInserted(items.lastIndex)
        } else {
            if (loadingItem == null) return
            val index = items.indexOf(loadingItem)
            if (index == -1) return
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    // Returns the category section together with its adapter position, or null when there is no
    // category section. This lets a caller refresh that row without searching again.
    fun findItemSystemCategoryPosition(): Pair<Int, ItemHomeCommerceSystemCategory>? {
        val itemSystemCategory =
            items.filterIsInstance<ItemHomeCommerceSystemCategory>().firstOrNull()
        val index = itemSystemCategory?.let { items.indexOf(it) }
        return if (index != null && itemSystemCategory != null) Pair(
            index,
            itemSystemCategory
        ) else null
    }

    // Adapter position of the best-price section, or null when it has not been inserted.
    fun findItemBestPricePosition(): Int? {
        val itemBestPriceProducts =
            items.filterIsInstance<ItemHomeCommerceBestPriceProducts>().firstOrNull()
        return itemBestPriceProducts?.let { items.indexOf(it) }
    }

    // Marks the shop whose owner id matches userId as followed or unfollowed through updateFollow,
    // then returns the loved-shops row position for the caller to refresh. The position is
    // returned even when no shop matched, and it is null only when the section is absent.
    fun findAndUpdateItemShopLovePosition(userId: String, isFollowed: Boolean): Int? {
        val itemShopLove = items.filterIsInstance<ItemHomeCommerceShopLove>().firstOrNull()
        if (itemShopLove != null) {
            val shop = itemShopLove.shops.firstOrNull { it.idUser.equalValue(userId) }
            shop?.updateFollow(isFollowed)
        }
        return itemShopLove?.let { items.indexOf(it) }
    }

    // Copies the bookmark flag of the given product onto the product with the same id inside the
    // best-price section. It returns (section position, product index within that section), with
    // -1 for whatever was not found. Nothing is notified here, so the caller must refresh using
    // the pair.
    fun findAndUpdateBestPriceProducts(product: Product): Pair<Int, Int> {
        var itemPosition = -1
        var productPosition = -1
        items.forEach {
            when (it.itemType) {
                HomeCommerceItemType.ITEM_BEST_PRICE_PRODUCTS -> {
                    if (it is ItemHomeCommerceBestPriceProducts) {
                        itemPosition = items.indexOf(it)
                        // Inside this lambda, it is the product, not the section item that it
                        // refers to in the outer forEach.
                        val findProduct = it.products.firstOrNull { it.id == product.id }
                        if (findProduct != null) {
                            productPosition = it.products.indexOf(findProduct)
                            if (productPosition != -1) {
                                it.products[productPosition].isBookmarked = product.isBookmarked
                            }

                        }
                    }
                }

                else -> {

                }
            }
        }
        return Pair(itemPosition, productPosition)
    }

    // Same lookup as the best-price version, applied to the suggested collection section. It
    // returns -1 for the section when it is absent and -1 for the product when the id does not
    // match.
    fun findAndUpdateSuggestCollectionProducts(product: Product): Pair<Int, Int> {
        var itemPosition = -1
        var productPosition = -1
        items.forEach {
            when (it.itemType) {
                HomeCommerceItemType.ITEM_PRODUCT_SUGGEST_COLLECTION -> {
                    if (it is ItemHomeCommerceProductSuggestCollection) {
                        itemPosition = items.indexOf(it)
                        val findProduct = it.products.firstOrNull { it.id == product.id }
                        if (findProduct != null) {
                            productPosition = it.products.indexOf(findProduct)
                            if (productPosition != -1) {
                                it.products[productPosition].isBookmarked = product.isBookmarked
                            }

                        }
                    }
                }

                else -> {

                }
            }
        }
        return Pair(itemPosition, productPosition)
    }

    // Same lookup applied to the custom collection section. The bookmark flag is written into the
    // stored product, so the next bind of that row shows it.
    fun findAndUpdateCustomCollectionProducts(product: Product): Pair<Int, Int> {
        var itemPosition = -1
        var productPosition = -1
        items.forEach {
            when (it.itemType) {
                HomeCommerceItemType.ITEM_CUSTOM_COLLECTION -> {
                    if (it is ItemHomeCommerceCustomCollection) {
                        itemPosition = items.indexOf(it)
                        val findProduct = it.products.firstOrNull { it.id == product.id }
                        if (findProduct != null) {
                            productPosition = it.products.indexOf(findProduct)
                            if (productPosition != -1) {
                                it.products[productPosition].isBookmarked = product.isBookmarked
                            }

                        }
                    }
                }

                else -> {

                }
            }
        }
        return Pair(itemPosition, productPosition)
    }

    // Updates the bookmark flag on every suggestion row of either kind whose product id matches,
    // and returns the position of the last matching row. It returns -1 when no row matches. No
    // notify call is made.
    fun findAndUpdateProductSuggest(product: Product): Int {
        var itemPosition = -1
        items.forEach {
            when (it.itemType) {
                HomeCommerceItemType.ITEM_PRODUCT_SUGGEST -> {
                    if (it is ItemHomeCommerceProductSuggest) {
                        it.product.let { suggestProduct ->
                            if (suggestProduct.id == product.id) {
                                suggestProduct.isBookmarked = product.isBookmarked
                                itemPosition = items.indexOf(it)
                            }
                        }

                    }
                }

                HomeCommerceItemType.ITEM_PRODUCT_SUGGEST_BEST_PRICE -> {
                    if (it is ItemHomeCommerceProductSuggestBestPrice) {
                        it.product.let { suggestProduct ->
                            if (suggestProduct.id == product.id) {
                                suggestProduct.isBookmarked = product.isBookmarked
                                itemPosition = items.indexOf(it)

                            }
                        }

                    }
                }

                else -> {

                }
            }
        }
        return itemPosition
    }

    // True when the user id from userPref equals the owner id of the product's shop. The
    // collection holders receive it as a function reference to tell the user's own products apart.
    fun onCheckMyProduct(product: Product): Boolean {
        return userPref.getUserId() == product.shop?.idUser
    }

    // The view type is the integer value of the item's type, and onCreateViewHolder matches on
    // those same values.
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType.value
    }

    // Chooses a holder by view type. Any value with no branch, including the loading type, falls
    // through to the loading holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == HomeCommerceItemType.ITEM_SYSTEM_BANNER.value -> {
                ItemSystemBannerVH(
                    parent.inflateView(R.layout.item_home_commerce_banners),
                    appLanguage,
                    onItemBannerClickListener,
                    onStopMusic
                )
            }

            viewType == HomeCommerceItemType.ITEM_SYSTEM_CATEGORY.value -> {
                ItemSystemCategoryVH(
                    parent.inflateView(R.layout.item_home_commerce_system_category),
                    appLanguage,
                    onItemCategoryClickListener
                )
            }

            viewType == HomeCommerceItemType.ITEM_TRENDING.value -> {
                ItemHomeTrendingVH(
                    parent.inflateView(R.layout.item_hom_commerce_trending),
                    onItemTrendingClickListener
                )
            }

            // The suggested and custom collections share one holder class. They differ in layout,
            // in the show-more callback, and in the extra false flags and event config passed for
            // the custom collection. Both use the same item and buy-now callbacks.
            viewType == HomeCommerceItemType.ITEM_PRODUCT_SUGGEST_COLLECTION.value -> {
                ItemCustomCollectionProductsVH(
                    parent.inflateView(R.layout.item_home_commerce_suggest_collection_product),
                    userPref,
                    appLanguage,
                    onItemProductSuggestCollectionClickListener,
                    onItemBookmarkClickListener,
                    onItemBuyNowProductSuggestCollectionClickListener,
                    onShowMoreProductSuggestCollectionClickListener,
                    ::onCheckMyProduct,
                )
            }

            viewType == HomeCommerceItemType.ITEM_CUSTOM_COLLECTION.value -> {
                ItemCustomCollectionProductsVH(
                    parent.inflateView(R.layout.item_home_commerce_custom_collection),
                    userPref,
                    appLanguage,
                    onItemProductSuggestCollectionClickListener,
                    onItemBookmarkClickListener,
                    onItemBuyNowProductSuggestCollectionClickListener,
                    onShowMoreProductCustomCollectionClickListener,
                    ::onCheckMyProduct,
                    false,
                    false,
                    false,
                    homeCustomEventConfig = homeCustomEventConfig,
                )
            }

            viewType == HomeCommerceItemType.ITEM_SHOP_LOVE.value -> {
                ItemShopLoveVH(
                    parent.inflateView(R.layout.item_home_commerce_shop_love),
                    userPref,
                    appLanguage,
                    onItemShopClickListener,
                    onFollowShopClickListener
                )
            }

            viewType == HomeCommerceItemType.ITEM_COLLECTION_BLOG.value -> {
                ItemHomeCollectionBlogVH(
                    parent.inflateView(R.layout.item_home_commerce_collection_blog),
                    appLanguage,
                    homeShopCollectionConfig,
                    homeCommerceListener::onItemCollectionBlogClickListener
                )
            }

            viewType == HomeCommerceItemType.ITEM_BEST_PRICE_PRODUCTS.value -> {
                ItemBestPriceProductsVH(
                    parent.inflateView(R.layout.item_home_commerce_best_price_product),
                    userPref,
                    onItemBestPriceProductClickListener,
                    onItemBookmarkClickListener,
                    onActionBestPriceProductClickListener,
                    onTagBestPriceProductClickListener,
                    onComparePriceBestPriceProductClickListener,
                    onShowMoreBestPriceProductClickListener,
                    onViewMoreProductAdapter
                )
            }

            viewType == HomeCommerceItemType.ITEM_PRODUCT_SUGGEST.value -> {
                val itemVH = ProductAdapter.ItemProductVH(
                    parent.inflateView(R.layout.item_product_suggest),
                    userPref,
                    onItemProductSuggestClickListener,
                    onItemBookmarkClickListener,
                )
                // Padding is applied once when the row is created, with values converted by toPx
                // using the parent's context, so bind does not need to set it again.
                itemVH.itemView.setPaddings(2f.toPx(parent.context), 4f.toPx(parent.context))
                itemVH
            }

            viewType == HomeCommerceItemType.ITEM_PRODUCT_SUGGEST_BEST_PRICE.value -> {
                val itemVH = BestPriceProductAdapter.ItemProductVH(
                    parent.inflateView(R.layout.item_product_best_price),
                    userPref,
                    onItemProductSuggestClickListener,
                    onItemBookmarkClickListener,
                    onActionBestPriceProductClickListener,
                    onTagBestPriceProductClickListener,
                    onComparePriceBestPriceProductClickListener,
                )
                // Best-price suggestion rows get a single padding value, while plain suggestion
                // rows pass two values.
                itemVH.itemView.setPaddings(4f.toPx(parent.context))
                itemVH
            }

            else -> {
                // Also covers the loading row, which has nothing to bind, so onBindViewHolder has
                // no branch for it.
                ItemLoadingVH(parent.inflateView(R.layout.item_home_commerce_loading))
            }
        }
    }

    // Dispatches on the holder's class and checks the item type at the position before casting. If
    // they do not match, nothing is bound and no exception is thrown.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemSystemBannerVH -> {
                if (items[position] is ItemHomeCommerceSystemBanner) {
                    (items[position] as ItemHomeCommerceSystemBanner).let {
                        holder.bind(it.bannerSystems)
                    }
                }
            }

            is ItemSystemCategoryVH -> {
                if (items[position] is ItemHomeCommerceSystemCategory) {
                    (items[position] as ItemHomeCommerceSystemCategory).let {
                        holder.bind(it.categories)
                    }
                }
            }

            is ItemBestPriceProductsVH -> {
                if (items[position] is ItemHomeCommerceBestPriceProducts) {
                    (items[position] as ItemHomeCommerceBestPriceProducts).let {
                        holder.bind(it.products)
                    }
                }
            }

            is ItemHeaderSuggestProductsVH -> {
                if (items[position] is ItemHomeCommerceHeaderSuggestProduct) {
                }
            }

            is ItemShopLoveVH -> {
                if (items[position] is ItemHomeCommerceShopLove) {
                    (items[position] as ItemHomeCommerceShopLove).let {
                        holder.bind(it.shops)
                    }
                }
            }

            is ItemHomeTrendingVH -> {
                if (items[position] is ItemHomeCommerceTrending) {
                    (items[position] as ItemHomeCommerceTrending).let {
                        holder.bind(it.keywords)
                    }
                }
            }

            is ItemHomeCollectionBlogVH -> {
                if (items[position] is ItemHomeCommerceCollectionBlog) {
                    (items[position] as ItemHomeCommerceCollectionBlog).let {
                        holder.bind(it.collections)
                    }
                }
            }

            is ItemCustomCollectionProductsVH -> {
                // This holder class is created for two item kinds, so both kinds are checked. Only
                // the one that matches the item at the position binds its products.
                if (items[position] is ItemHomeCommerceCustomCollection) {
                    (items[position] as ItemHomeCommerceCustomCollection).let {
                        holder.bind(it.products)
                    }
                }
                if (items[position] is ItemHomeCommerceProductSuggestCollection) {
                    (items[position] as ItemHomeCommerceProductSuggestCollection).let {
                        holder.bind(it.products)
                    }
                }

            }

            is ProductAdapter.ItemProductVH -> {
                // Plain and group-buy suggestion rows use different holder classes, so each branch
                // binds only its own row kind.
                if (items[position] is ItemHomeCommerceProductSuggest) {
                    (items[position] as ItemHomeCommerceProductSuggest).let {
                        holder.bind(it.product)
                    }
                }
            }

            is BestPriceProductAdapter.ItemProductVH -> {
                if (items[position] is ItemHomeCommerceProductSuggestBestPrice) {
                    (items[position] as ItemHomeCommerceProductSuggestBestPrice).let {
                        holder.bind(it.product)
                    }
                }
            }
        }
    }

    // Every row, including sections, suggestions and the loading row, comes from the single items
    // list.
    override fun getItemCount(): Int {
        return items.size
    }
}
