/*
 * Backs the RecyclerView of a seller's shop explore screen with one flat list mixing five kinds of
 * rows: a vouchers row, overview product sections, a banner, a header for suggested products and
 * the suggested product rows. The update methods choose insert positions from which kinds are
 * already present, which keeps the order vouchers, overview sections, banner, then the suggestion
 * header and rows at the end. Each change to items is followed by the matching notify call so the
 * RecyclerView stays in step. The item's type picks its view holder, the constructor callbacks are
 * handed to those holders, and binding casts the item at each position to the model that holder
 * expects.
 */
package com.dalvivo.seller.module.home.shop

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.module.home.shop.viewholder.ItemMyShopExploreBannerVH
import com.dalvivo.seller.module.home.shop.viewholder.ItemMyShopExploreHeaderSuggestProductsVH
import com.dalvivo.seller.module.home.shop.viewholder.ItemMyShopExploreOverviewProductsVH
import com.dalvivo.seller.module.home.shop.viewholder.ItemMyShopExploreProductSuggestVH
import com.dalvivo.seller.module.home.shop.viewholder.ItemMyShopExploreVouchersVH
import com.dalvivo.seller.pojo.model.OverviewProducts
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.model.Voucher

class MyShopExploreAdapter(
    private val userPref: UserPref,
    private val isEditableBanner: Boolean = false,
    private val appLanguagePref: LanguagePref,
    private val onItemVoucherClickListener: (voucher: Voucher) -> Unit,
    private val onItemSaveVoucherClickListener: (voucher: Voucher) -> Unit,
    private val onItemProductClickListener: (product: Product) -> Unit,
    private val onItemBookmarkClickListener: (product: Product) -> Unit,
    private val onShowMoreOverviewProductsClickListener: (overviewProducts: OverviewProducts) -> Unit,
    private val onShowMoreSuggestProductsClickListener: () -> Unit,
    private val onEditBannerClickListener: (banner: String?) -> Unit,
    private val onItemTagClickListener: (product: Product) -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {

    /**
     * The single source for getItemCount and getItemViewType, so any change made to it from
     * outside the update methods needs its own notify call.
     */
    val items = mutableListOf<ItemMyShopExplore>()

    /**
     * Sets the bookmark flag on every suggestion row whose product id matches and returns the
     * index that items.indexOf gives for the last match, or -1 when none matches. It sends no
     * notification, so the caller must refresh the returned position.
     */
    fun findAndUpdateProductSuggest(productId: String, isBookmarked: Boolean): Int {
        var index = -1
        items.forEach { item ->
            when (item.itemType) {
                ItemMyShopExploreType.TYPE_PRODUCT_SUGGEST -> {
                    if (item is ItemMyShopExploreProductSuggest && item.product.id == productId) {
                        item.product.bookmarked = isBookmarked
                        index = items.indexOf(item)
                    }
                }
                else -> Unit
            }
        }
        return index
    }

    /**
     * Flips the bookmark flag in each overview section that holds the product and returns (adapter
     * position, index inside that section's data) pairs. For example, with sections at positions 1
     * and 2 and the product third in the second section, the result is [(2, 2)]. A section with
     * null data or no match adds nothing, and only the first matching product in a section is
     * changed.
     */
    fun findAndUpdateProductOverview(productId: String, isBookmarked: Boolean): List<Pair<Int, Int>> {
        val listPair = mutableListOf<Pair<Int, Int>>()
        items.forEach { item ->
            var position = -1
            var sectionPosition = -1
            if (item.itemType == ItemMyShopExploreType.TYPE_OVERVIEW_PRODUCTS) {
                if (item is ItemMyShopExploreOverviewProducts) {
                    position = items.indexOf(item)
                    val product = item.overviewProducts.data?.firstOrNull { it.id == productId }
                    if (product != null) {
                        sectionPosition = (item.overviewProducts.data ?: emptyList()).indexOf(product)
                        if (sectionPosition != -1) {
                            item.overviewProducts.data?.get(sectionPosition)?.bookmarked = isBookmarked
                        }
                    }
                }
            }
            // A pair is only recorded when both the section and the product inside it were found.
            if (position != -1 && sectionPosition != -1) {
                listPair.add(Pair(position, sectionPosition))
            }
        }
        return listPair
    }

    /**
     * Only the first vouchers item is returned, or null when there is none.
     */
    fun getItemMyShopExploreVouchers() = items.firstOrNull { it is ItemMyShopExploreVouchers } as? ItemMyShopExploreVouchers

    fun getItemMyShopExploreOverviewProducts() = items.filterIsInstance<ItemMyShopExploreOverviewProducts>()

    fun getItemMyShopExploreBanner() = items.firstOrNull { it is ItemMyShopExploreBanner } as? ItemMyShopExploreBanner

    /**
     * Replaces the vouchers in place if a vouchers row exists; otherwise inserts one at index 0,
     * which moves every other row down by one.
     */
    fun updateItemMyShopExploreVouchers(vouchers: List<Voucher>) {
        val vouchersItem = getItemMyShopExploreVouchers()
        if (vouchersItem != null) {
            val index = items.indexOf(vouchersItem)
            (items[index] as? ItemMyShopExploreVouchers)?.vouchers = vouchers
            notifyItemChanged(index)
        } else {
            items.add(0, ItemMyShopExploreVouchers(vouchers))
            notifyItemInserted(0)
        }
    }

    /**
     * With isForceUpdate the old sections are removed first; without it the new sections go in
     * front of any existing ones. For example, with a vouchers row and two new sections, they land
     * at 1 and 2 and the range (1, 2) is notified. An empty list notifies a range of length zero.
     */
    fun updateItemMyShopExploreOverviewProducts(overviewProducts: List<OverviewProducts>,
                                                isForceUpdate: Boolean = true) {
        if (isForceUpdate) {
            removeItemOverViewProducts()
        }
        var index = if (getItemMyShopExploreVouchers() != null) {
            1
        } else {
            0
        }
        val start = index
        overviewProducts.forEach {
            items.add(index, ItemMyShopExploreOverviewProducts(it))
            index++
        }
        notifyItemRangeInserted(start, index - start)
    }

    /**
     * An existing banner is updated in place. A new one goes after the vouchers row and all
     * overview sections, so with vouchers and three sections it is inserted at index 4.
     */
    fun updateItemMyShopExploreBanner(banner: String? = null) {
        val bannerItem = getItemMyShopExploreBanner()
        if (bannerItem != null) {
            val index = items.indexOf(bannerItem)
            (items[index] as? ItemMyShopExploreBanner)?.banner = banner
            notifyItemChanged(index)
        } else {
            var index = if (getItemMyShopExploreVouchers() != null) {
                1
            } else {
                0
            }
            if (getItemMyShopExploreOverviewProducts().isNotEmpty()) {
                index += getItemMyShopExploreOverviewProducts().size
            }
            items.add(index, ItemMyShopExploreBanner(banner))
            notifyItemInserted(index)
        }
    }

    /**
     * New suggestion rows are always appended to the end. The header is added only on a forced
     * update with a non-empty list, so a later call without force just adds more rows under the
     * existing header.
     */
    fun updateItemMyShopExploreProductSuggest(products: List<Product>, isForceUpdate: Boolean = false) {
        if (isForceUpdate) {
            removeItemHeaderProductSuggest()
            removeItemProductSuggest()
        }
        // Read after the removals, so the inserted range starts at the end of what remains.
        val start = items.size
        if (isForceUpdate) {
            if (products.isNotEmpty()) {
                items.add(ItemMyShopExploreHeaderSuggestProducts())
            }
        }
        products.forEach {
            items.add(ItemMyShopExploreProductSuggest(it))
        }
        notifyItemRangeInserted(start, items.size - start)
    }

    /**
     * Overview sections are always inserted next to each other, so one range starting at the first
     * of them, with the old count as length, describes the removal.
     */
    private fun removeItemOverViewProducts() {
        val oldOverviewProducts = items.filterIsInstance<ItemMyShopExploreOverviewProducts>()
        if (oldOverviewProducts.isNotEmpty()) {
            val start = items.indexOfFirst { it is ItemMyShopExploreOverviewProducts }
            items.removeAll { it is ItemMyShopExploreOverviewProducts }
            notifyItemRangeRemoved(start, oldOverviewProducts.size)
        }
    }

    private fun removeItemHeaderProductSuggest() {
        val headerProductSuggest = items.firstOrNull { it is ItemMyShopExploreHeaderSuggestProducts }
        if (headerProductSuggest != null) {
            val index = items.indexOf(headerProductSuggest)
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Works like removeItemOverViewProducts: all suggestion rows are appended as one block at the
     * end, so a single range covers them.
     */
    private fun removeItemProductSuggest() {
        val oldIRecommendationProducts = items.filterIsInstance<ItemMyShopExploreProductSuggest>()
        if (oldIRecommendationProducts.isNotEmpty()) {
            val start = items.indexOfFirst { it is ItemMyShopExploreProductSuggest }
            items.removeAll { it is ItemMyShopExploreProductSuggest }
            notifyItemRangeRemoved(start, oldIRecommendationProducts.size)
        }
    }

    /**
     * The viewType values come from getItemViewType; any value not matched here falls back to a
     * vouchers holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemMyShopExploreType.TYPE_VOUCHERS.value -> {
                ItemMyShopExploreVouchersVH(inflateView(parent, R.layout.item_my_shop_explore_vouchers), onItemVoucherClickListener, onItemSaveVoucherClickListener)
            }
            ItemMyShopExploreType.TYPE_OVERVIEW_PRODUCTS.value -> {
                ItemMyShopExploreOverviewProductsVH(inflateView(parent, R.layout.item_my_shop_explore_overview_products),
                        userPref,
                        appLanguagePref,
                        onItemProductClickListener,
                        onItemBookmarkClickListener,
                        onItemTagClickListener,
                        onShowMoreOverviewProductsClickListener)
            }
            ItemMyShopExploreType.TYPE_BANNER.value -> {
                ItemMyShopExploreBannerVH(inflateView(parent, R.layout.item_my_shop_explore_banner), isEditableBanner, onEditBannerClickListener)
            }
            ItemMyShopExploreType.TYPE_HEADER_SUGGEST_PRODUCTS.value -> {
                ItemMyShopExploreHeaderSuggestProductsVH(inflateView(parent, R.layout.item_my_shop_explore_header_suggest_product), onShowMoreSuggestProductsClickListener)
            }
            ItemMyShopExploreType.TYPE_PRODUCT_SUGGEST.value -> {
                ItemMyShopExploreProductSuggestVH(inflateView(parent, R.layout.item_my_shop_explore_product_suggest), userPref, onItemProductClickListener, onItemBookmarkClickListener, onItemTagClickListener)
            }
            else -> {
                ItemMyShopExploreVouchersVH(inflateView(parent, R.layout.item_my_shop_explore_vouchers), onItemVoucherClickListener, onItemSaveVoucherClickListener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemMyShopExploreVouchersVH -> {
                // A null cast result binds an empty voucher list instead of failing.
                holder.bind((items[position] as? ItemMyShopExploreVouchers)?.vouchers ?: emptyList())
            }
            is ItemMyShopExploreOverviewProductsVH -> {
                // The second argument is true for any section that is not the first row of the
                // list.
                holder.bind((items[position] as? ItemMyShopExploreOverviewProducts)?.overviewProducts, position != 0)
            }
            is ItemMyShopExploreBannerVH -> {
                holder.bind((items[position] as? ItemMyShopExploreBanner)?.banner)
            }
            is ItemMyShopExploreProductSuggestVH -> {
                holder.bind((items[position] as? ItemMyShopExploreProductSuggest)?.product)
            }
            is ItemMyShopExploreHeaderSuggestProductsVH -> {
                // The header is told whether the list has no banner; the second argument is always
                // false.
                holder.bind(getItemMyShopExploreBanner() == null, false)
            }
        }
    }

    /**
     * Each value returned here must match one of the cases in onCreateViewHolder for the row to
     * get its own holder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType.value
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
