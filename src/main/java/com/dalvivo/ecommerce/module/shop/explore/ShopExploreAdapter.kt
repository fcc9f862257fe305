/*
 * Backs a RecyclerView with one flat list of shop-explore rows kept in section order: a vouchers
 * row at the top, then overview-product rows, then a banner row, then a suggest-products header
 * and the suggested products. The update methods find a section by its row class, replace it or
 * insert it at an index worked out from the sections above it, and send the matching notify call.
 * The findAndUpdate methods only flip bookmark flags in place and return positions, leaving the
 * notify to the caller. getItemViewType maps each row to its itemType value, onCreateViewHolder
 * turns that value into a holder wired with the constructor's listeners, and onBindViewHolder
 * feeds the holder that row's data.
 */
package com.dalvivo.ecommerce.module.shop.explore

import com.dalvivo.common.ext.inflateView
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.ext.setPaddings
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.home.adapter.viewholder.ItemHeaderSuggestProductsVH
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.shop.explore.viewholder.ItemShopExploreBannerVH
import com.dalvivo.ecommerce.module.shop.explore.viewholder.ItemShopExploreOverviewProductsVH
import com.dalvivo.ecommerce.module.shop.explore.viewholder.ItemShopExploreVouchersVH
import com.dalvivo.ecommerce.pojo.model.OverviewProducts
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Voucher

/**
 * The listeners are not called here; they are handed to each view holder when it is created.
 * editableBanner only reaches the banner holder.
 */
class ShopExploreAdapter(
    private val userPref: UserPref,
    private val appLanguagePref: LanguagePref,
    private val editableBanner: Boolean = false,
    private val onItemVoucherClickListener: (voucher: Voucher) -> Unit,
    private val onSaveVoucherClickListener: (voucher: Voucher) -> Unit,
    private val onItemProductClickListener: ((product: Product) -> Unit),
    private val onBookmarkProductClickListener: (product: Product) -> Unit,
    private val onActionBestPriceProductClickListener: (product: Product) -> Unit,
    private val onTagBestPriceProductClickListener: (product: Product) -> Unit,
    private val onComparePriceBestPriceProductClickListener: ((product: Product) -> Unit),
    private val onShowMoreOverviewProductsClickListener: ((overviewProducts: OverviewProducts) -> Unit),
    private val onShowMoreSuggestProductsClickListener: (() -> Unit),
    private val onEditBannerClickListener: () -> Unit,
) : BaseAdapter<RecyclerView.ViewHolder>() {

    /**
     * Each index here is the adapter position of that row. Changing this list directly skips the
     * notify calls that the update and remove methods make, so the RecyclerView would fall out of
     * step.
     */
    val items: MutableList<ItemShopExplore> = mutableListOf()

    /**
     * find and bind productId
     * Return index of the last matching item in the RecyclerView, or -1
     */
    fun findAndUpdateProductSuggest(
        productId: String,
        isBookmarked: Boolean,
    ): Int {
        // Stays -1 when no suggestion row holds the product. Each match overwrites it, so only the
        // last matching row's position is returned, even though every match gets its flag set.
        var indexOfItem = -1

        // Only the two suggestion row types are checked; the same product inside an overview row
        // is handled by findAndUpdateProductOverview.
        items.forEach {
            when (it.itemType) {
                ItemShopExploreType.TYPE_PRODUCT_SUGGEST -> {
                    val itemProduct = it as? ItemShopExploreProductSuggest
                    if (itemProduct != null && itemProduct.product.id == productId) {
                        // Only the model is mutated. Nothing is notified here, so the caller must
                        // refresh the returned position.
                        itemProduct.product.bookmarked = isBookmarked
                        indexOfItem =
                            this.items.indexOf(it)
                    }
                }
                ItemShopExploreType.TYPE_PRODUCT_SUGGEST_BEST_PRICE -> {
                    val itemProduct = it as? ItemShopExploreProductSuggestBestPrice
                    if (itemProduct != null && itemProduct.product.id == productId) {
                        itemProduct.product.bookmarked = isBookmarked
                        indexOfItem =
                            this.items.indexOf(it)
                    }
                }
                else -> {}
            }
        }
        return indexOfItem
    }

    /**
     * find and bind productId
     * Return pair of indexItemInRecyclerView and indexOverviewListProduct
     */
    fun findAndUpdateProductOverview(
        productId: String,
        isBookmarked: Boolean,
    ): List<Pair<Int, Int>> {
        // Gets one pair per overview row that contains the product, for example (2, 4) when row 2
        // has it at index 4 of its data list. An empty list means no match.
        val listPairResult = arrayListOf<Pair<Int, Int>>()

        items.forEach {
            var indexOfItem = -1
            var indexOfProduct = -1

            when (it.itemType) {
                ItemShopExploreType.TYPE_OVERVIEW_PRODUCTS -> {
                    val itemOverview = it as? ItemShopExploreOverviewProducts
                    // find returns the first product with this id, so at most one product per
                    // overview row gets updated.
                    val product = itemOverview?.overviewProducts?.data.orEmpty().find { p ->
                        p.id == productId
                    }
                    if (product != null) {
                        indexOfProduct =
                            itemOverview?.overviewProducts?.data.orEmpty().indexOf(product)
                        if (indexOfProduct != -1)
                            // The bookmark flag changes in place; the caller uses the returned
                            // pairs to redraw the affected cells.
                            itemOverview?.overviewProducts?.data?.get(indexOfProduct)?.bookmarked = isBookmarked
                    }
                    if (indexOfProduct != -1)
                        indexOfItem = this.items.indexOf(it)
                }
                else -> {}
            }

            // A pair is added only when both the row and the product inside it were found.
            if (indexOfItem != -1 && indexOfProduct != -1)
                listPairResult.add(Pair(indexOfItem, indexOfProduct))
        }
        return listPairResult
    }

    /**
     * Returns the first vouchers row or null. Later methods use this to tell whether index 0 is
     * already taken by vouchers.
     */
    fun getItemShopExploreVouchers(): ItemShopExploreVouchers? {
        return items.find { it is ItemShopExploreVouchers }.let {
            if (it == null) return null
            else it as? ItemShopExploreVouchers
        }
    }

    /**
     * Returns every overview row in list order. Its size is used to find where the banner goes.
     */
    fun getItemShopExploreOverviewProducts(): List<ItemShopExploreOverviewProducts> {
        return items.filterIsInstance<ItemShopExploreOverviewProducts>()
    }

    fun getItemShopExploreBanner(): ItemShopExploreBanner? {
        return items.find { it is ItemShopExploreBanner }.let {
            if (it == null) return null
            else it as? ItemShopExploreBanner
        }
    }

    /**
     * With an existing vouchers row, only its voucher list is replaced and that one position is
     * redrawn. Otherwise a new row is inserted at position 0, which keeps vouchers at the top of
     * the list.
     */
    fun updateItemShopExploreVouchers(vouchers: List<Voucher>) {
        val itemShopExploreVouchers = getItemShopExploreVouchers()
        if (itemShopExploreVouchers != null) {
            val position = items.indexOf(itemShopExploreVouchers)
            (items[position] as? ItemShopExploreVouchers)?.run {
                this.vouchers = vouchers
            }
            notifyItemChanged(position)
        } else {
            items.add(
                0,
                ItemShopExploreVouchers(vouchers = vouchers)
            )
            notifyItemInserted(0)
        }
    }

    fun updateItemShopExploreOverviewProducts(
        overviewProducts: List<OverviewProducts>,
        isForceUpdate: Boolean = true,
    ) {
        // A forced update drops all current overview rows first, with their own removal notify.
        // Without it, the new rows are put ahead of the ones already there.
        if (isForceUpdate) {
            removeItemOverViewProducts()
        }
        // Overview rows start right after the vouchers row when one exists, otherwise at 0.
        var indexItemVouchers = 0
        if (getItemShopExploreVouchers() != null) {
            indexItemVouchers = 1
        }

        // Example: with vouchers present and three overview lists, rows go to 1, 2 and 3, count
        // ends at 4, and the range (1, 3) is notified. An empty list notifies a range of zero
        // rows.
        var count = indexItemVouchers
        overviewProducts.forEach {
            items.add(count, ItemShopExploreOverviewProducts(it))
            count++
        }
        notifyItemRangeInserted(indexItemVouchers, count - indexItemVouchers)
    }

    fun updateItemShopExploreBanner(
        banner: String? = null,
    ) {
        // An existing banner row keeps its position and only its text changes. A null banner is
        // stored as is and passed to the holder.
        val itemShopExploreBanner = getItemShopExploreBanner()
        if (itemShopExploreBanner != null) {
            val position = items.indexOf(itemShopExploreBanner)
            (items[position] as? ItemShopExploreBanner)?.run {
                this.banner = banner
            }
            notifyItemChanged(position)
        } else {
            // A new banner goes below vouchers and all overview rows. Example: vouchers plus two
            // overview rows give index 1 + 2 = 3.
            var indexOfItemBanner = 0
            if (getItemShopExploreVouchers() != null) {
                indexOfItemBanner++
            }
            if (getItemShopExploreOverviewProducts().isNotEmpty()) {
                indexOfItemBanner += getItemShopExploreOverviewProducts().size
            }
            items.add(indexOfItemBanner, ItemShopExploreBanner(banner))
            notifyItemInserted(indexOfItemBanner)
        }
    }

    /**
     * isForceUpdate defaults to false, so products are appended after the current suggestions. A
     * forced update with an empty list only clears the header and the suggestion rows.
     */
    fun updateItemShopExploreProductSuggest(
        products: List<Product>,
        isForceUpdate: Boolean = false,
    ) {
        if (isForceUpdate) {
            removeItemHeaderProductSuggest()
            removeItemProductSuggest()
        }
        // Taken after the forced removals, so the new rows are always appended at the end and this
        // is the first inserted position.
        var indexOfItem = items.size

        // The header is added only on a forced update with products. A plain append relies on a
        // header already being in place.
        if (isForceUpdate && products.isNotEmpty()) {
            items.add(ItemShopExploreHeaderSuggestProducts())
        }

        products.forEach {
            items.add(
                when (ProductModel(it).isGroupBuy) {
                    true -> {
                        ItemShopExploreProductSuggestBestPrice(
                            it
                        )
                    }
                    else -> ItemShopExploreProductSuggest(
                        it
                    )
                }
            )
        }

        // Example: with 5 rows left and a forced update of 3 products, a header and 3 rows are
        // added and the range (5, 4) is notified.
        notifyItemRangeInserted(indexOfItem, items.size - indexOfItem)
    }

    private fun removeItemOverViewProducts() {
        items.filterIsInstance<ItemShopExploreOverviewProducts>().let {
            if (it.isNotEmpty()) {
                // The notified range runs from the first overview row for as many rows as were
                // removed. It matches the removal only while those rows sit together, as the
                // insert methods place them.
                val firstIndexOfItem = items.indexOfFirst { item -> item is ItemShopExploreOverviewProducts }
                items.removeAll { it is ItemShopExploreOverviewProducts }
                notifyItemRangeRemoved(
                    firstIndexOfItem, it.size
                )
            }
        }
    }

    private fun removeItemHeaderProductSuggest() {
        val item =
            items.find { it is ItemShopExploreHeaderSuggestProducts }
        if (item != null) {
            val indexOfItemRemove = items.indexOf(item)
            // Only the first header is removed, and its position is notified before anything else
            // shifts.
            items.removeAt(indexOfItemRemove)
            notifyItemRemoved(indexOfItemRemove)
        }
    }

    private fun removeItemProductSuggest() {
        items.filter { it is ItemShopExploreProductSuggest || it is ItemShopExploreProductSuggestBestPrice }.let {
            if (it.isNotEmpty()) {
                // Both suggestion row types are counted as one block. Like the overview removal,
                // the notified range assumes the rows are contiguous, as appending them at the end
                // keeps them.
                val firstIndexOfItem = items.indexOfFirst { item -> item is ItemShopExploreProductSuggest || item is ItemShopExploreProductSuggestBestPrice }
                items.removeAll { it is ItemShopExploreProductSuggest || it is ItemShopExploreProductSuggestBestPrice }
                notifyItemRangeRemoved(
                    firstIndexOfItem, it.size
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch must match a value returned by getItemViewType. Any other value falls back
        // to a vouchers holder.
        return when (viewType) {
            ItemShopExploreType.TYPE_VOUCHERS.value -> {
                ItemShopExploreVouchersVH(
                    view = parent.inflateView(R.layout.item_shop_explore_vouchers),
                    onItemVoucherClickListener = onItemVoucherClickListener,
                    onSaveVoucherClickListener = onSaveVoucherClickListener
                )
            }
            ItemShopExploreType.TYPE_OVERVIEW_PRODUCTS.value -> {
                ItemShopExploreOverviewProductsVH(
                    view = parent.inflateView(R.layout.item_shop_explore_overview_products),
                    userPref = userPref,
                    appLanguagePref = appLanguagePref,
                    onItemProductClickListener = onItemProductClickListener,
                    onItemBookmarkClickListener = onBookmarkProductClickListener,
                    onActionBestPriceProductClickListener = onActionBestPriceProductClickListener,
                    onTagBestPriceProductClickListener = onTagBestPriceProductClickListener,
                    onComparePriceBestPriceProductClickListener = onComparePriceBestPriceProductClickListener,
                    onShowMoreProductsClickListener = onShowMoreOverviewProductsClickListener
                )
            }
            ItemShopExploreType.TYPE_BANNER.value -> {
                ItemShopExploreBannerVH(
                    view = parent.inflateView(R.layout.item_shop_explore_banner),
                    editable = editableBanner,
                    onEditBannerClickListener = onEditBannerClickListener
                )
            }
            ItemShopExploreType.TYPE_HEADER_SUGGEST_PRODUCTS.value -> {
                ItemHeaderSuggestProductsVH(
                    view = parent.inflateView(R.layout.item_header_suggest_product),
                    onShowMoreProductsSuggestClickListener = onShowMoreSuggestProductsClickListener
                )
            }
            ItemShopExploreType.TYPE_PRODUCT_SUGGEST.value -> {
                ProductAdapter.ItemProductVH(
                    view = parent.inflateView(R.layout.item_product),
                    userPref = userPref,
                    onItemProductClickListener = onItemProductClickListener,
                    onItemBookmarkClickListener = onBookmarkProductClickListener
                ).apply {
                    // Suggestion cells get 4 dp of padding on top of the shared product layout,
                    // converted to pixels with the parent's context.
                    itemView.setPaddings(4f.toPx(parent.context))
                }
            }
            ItemShopExploreType.TYPE_PRODUCT_SUGGEST_BEST_PRICE.value -> {
                BestPriceProductAdapter.ItemProductVH(
                    view = parent.inflateView(R.layout.item_product_best_price),
                    userPref = userPref,
                    onItemProductClickListener = onItemProductClickListener,
                    onItemBookmarkClickListener = onBookmarkProductClickListener,
                    onItemActionClickListener = onActionBestPriceProductClickListener,
                    onItemTagClickListener = onTagBestPriceProductClickListener,
                    onItemCompareClickListener = onComparePriceBestPriceProductClickListener
                ).apply {
                    // Same 4 dp padding as the plain suggestion cell, so both product kinds line
                    // up in the list.
                    itemView.setPaddings(4f.toPx(parent.context))
                }
            }

            // default
            else -> {
                ItemShopExploreVouchersVH(
                    view = parent.inflateView(R.layout.item_shop_explore_vouchers),
                    onItemVoucherClickListener = onItemVoucherClickListener,
                    onSaveVoucherClickListener = onSaveVoucherClickListener
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch checks the row's class before casting. A holder paired with a row of another
        // class is left unbound rather than throwing.
        when (holder) {
            is ItemShopExploreVouchersVH -> {
                if (items[position] is ItemShopExploreVouchers)
                    holder.bind((items[position] as ItemShopExploreVouchers).vouchers)
            }
            is ItemShopExploreOverviewProductsVH -> {
                // Every overview row except the one at position 0 gets top spacing, so the first
                // row sits flush at the top of the list.
                if (items[position] is ItemShopExploreOverviewProducts) {
                    holder.bind(
                        overviewProduct = (items[position] as ItemShopExploreOverviewProducts).overviewProducts,
                        isShowSpacingTop = position != 0
                    )
                }

            }
            is ItemShopExploreBannerVH -> {
                if (items[position] is ItemShopExploreBanner)
                    holder.bind((items[position] as ItemShopExploreBanner).banner)
            }
            is ProductAdapter.ItemProductVH -> {
                if (items[position] is ItemShopExploreProductSuggest)
                    holder.bind((items[position] as ItemShopExploreProductSuggest).product)
            }
            is BestPriceProductAdapter.ItemProductVH -> {
                if (items[position] is ItemShopExploreProductSuggestBestPrice)
                    holder.bind((items[position] as ItemShopExploreProductSuggestBestPrice).product)
            }
            is ItemHeaderSuggestProductsVH -> {
                // Top spacing is shown only when no banner row exists. The view-more icon is
                // always hidden in this list.
                holder.bind(
                    isShowSpacingTop = getItemShopExploreBanner() == null,
                    isShowIconViewMore = false
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The enum value returned here is the viewType that onCreateViewHolder switches on.
        return items[position].itemType.value
    }

    /**
     * Counts every row, headers included, so it equals the size of items.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
