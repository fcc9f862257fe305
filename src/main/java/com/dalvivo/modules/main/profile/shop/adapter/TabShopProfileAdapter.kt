/*
 * Backs the shop profile tab's RecyclerView with one ordered list of rows: banner, group-buy,
 * hot-deal, review, voucher and hot-product sections, each at most once, followed by one row per
 * shop product. Each section update either changes the existing row in place and calls
 * notifyItemChanged, or inserts a new row and calls notifyItemInserted. The insert position is
 * found by counting the sections that sit in front of it. The findAndUpdate methods change
 * bookmark or saved flags inside rows without notifying, and return indices for the caller to
 * refresh. getItemViewType gives each row's itemType value; onCreateViewHolder turns that value
 * into a layout and a holder wired with the constructor callbacks, and onBindViewHolder passes the
 * row's data to that holder.
 */
package com.dalvivo.modules.main.profile.shop.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.Banner
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setPaddings
import com.dalvivo.common.ext.toPx
import com.dalvivo.ecommerce.module.blook.adapter.viewholder.ItemLoadingVH
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.pojo.model.Feedback
import com.dalvivo.ecommerce.pojo.model.FeedbackData
import com.dalvivo.ecommerce.pojo.model.GroupBuyCountDown
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.main.profile.shop.adapter.viewholder.ItemShopProfileBannerVH
import com.dalvivo.modules.main.profile.shop.adapter.viewholder.ItemShopProfileGroupBuyVH
import com.dalvivo.modules.main.profile.shop.adapter.viewholder.ItemShopProfileHotDealVH
import com.dalvivo.modules.main.profile.shop.adapter.viewholder.ItemShopProfileHotProductVH
import com.dalvivo.modules.main.profile.shop.adapter.viewholder.ItemShopProfileVoucherVH
import com.dalvivo.modules.main.profile.shop.adapter.viewholder.ItemShopReviewVH

/**
 * None of the callbacks is called in this class; each is passed to the holders built in
 * onCreateViewHolder, so a listener only fires from the holder types that receive it. For example,
 * onViewMoreReviewClickListener goes only to ItemShopReviewVH, and userPref goes to the group-buy,
 * hot-deal, hot-product and shop-product holders.
 */
class TabShopProfileAdapter(
    private val userPref: UserPref,
    private val onItemBannerClickListener: (slug: String?, link: String?, type: Banner.Type) -> Unit,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onItemActionClickListener: (Product) -> Unit,
    private val onItemTagClickListener: (Product) -> Unit,
    private val onItemCompareClickListener: (Product) -> Unit,
    private val onSaveVoucherItemClickListener: (voucher: Voucher) -> Unit,
    private val onOpenVoucherScreenListener: () -> Unit,
    private val onViewMoreHotDealClickListener: (String) -> Unit,
    private val onViewMoreHotProductClickListener: (String) -> Unit,
    private val onItemReviewClickListener: (Feedback) -> Unit,
    private val onViewMoreReviewClickListener: () -> Unit,
    private val onItemGroupBuyClickListener: () -> Unit,
) : BaseAdapter<RecyclerView.ViewHolder>() {

    /**
     * Sole data for getItemCount, getItemViewType and binding. Every add or remove here must be
     * paired with the matching notify call, or RecyclerView's positions drift away from this list.
     * Section rows fill the front and shop-product rows are appended behind them.
     */
    private val items: MutableList<ItemShopProfile> = mutableListOf()

    /**
     * Linear scan returning the first banner row, or null if there is none; the as? cast after the
     * type check only narrows the result type. The other lookups below work the same way for their
     * own row class.
     */
    fun getItemShopProfileBanner(): ItemShopProfileBanner? {
        return items.firstOrNull { it is ItemShopProfileBanner } as? ItemShopProfileBanner
    }

    fun getItemShopProfileGroupBuy(): ItemShopProfileGroupBuy? {
        return items.firstOrNull { it is ItemShopProfileGroupBuy } as? ItemShopProfileGroupBuy
    }

    fun getItemShopProfileHotDeal(): ItemShopProfileHotDeal? {
        return items.firstOrNull { it is ItemShopProfileHotDeal } as? ItemShopProfileHotDeal
    }

    fun getItemShopProfileReview(): ItemShopProfileReview? {
        return items.firstOrNull { it is ItemShopProfileReview } as? ItemShopProfileReview
    }

    fun getItemShopProfileVoucher(): ItemShopProfileVoucher? {
        return items.firstOrNull { it is ItemShopProfileVoucher } as? ItemShopProfileVoucher
    }

    fun getItemShopProfileHotProduct(): ItemShopProfileHotProduct? {
        return items.firstOrNull { it is ItemShopProfileHotProduct } as? ItemShopProfileHotProduct
    }

    /**
     * Returns only the first of what may be many shop-product rows, because updateShopProduct adds
     * one row per product.
     */
    fun getItemShopProfileShopProduct(): ItemShopProfileShopProduct? {
        return items.firstOrNull { it is ItemShopProfileShopProduct } as? ItemShopProfileShopProduct
    }

    /**
     * A new banner always goes to index 0, so every section inserted later counts it as one
     * leading row. An existing banner row gets its list swapped in place and only that position is
     * rebound.
     */
    fun updateShopProfileBanner(banners: List<Banner>) {
        val itemShopProfileBanner = getItemShopProfileBanner()
        if (itemShopProfileBanner != null) {
            val indexOf = items.indexOf(itemShopProfileBanner)
            (items[indexOf] as? ItemShopProfileBanner)?.shopProfileBanners = banners
            notifyItemChanged(indexOf)
        } else {
            items.add(0, ItemShopProfileBanner(shopProfileBanners = banners))
            notifyItemInserted(0)
        }
    }

    /**
     * Group buy sits directly after the banner: with a banner present the new row goes to index 1,
     * without one it goes to 0. An existing row gets both its countdown and its product list
     * replaced before a single change notification.
     */
    fun updateShopProfileGroupBuy(groupBuyCountDown: GroupBuyCountDown, products: List<Product>) {
        val itemShopProfileHotDeal = getItemShopProfileGroupBuy()
        if (itemShopProfileHotDeal != null) {
            val indexOf = items.indexOf(itemShopProfileHotDeal)
            (items[indexOf] as? ItemShopProfileGroupBuy)?.groupBuyCountDown = groupBuyCountDown
            (items[indexOf] as? ItemShopProfileGroupBuy)?.products = products
            notifyItemChanged(indexOf)
        } else {
            // Holds 0 or 1 and is used directly as the insert position.
            val firstItemIsItemBanner = if (getItemShopProfileBanner() != null) 1 else 0
            items.add(
                firstItemIsItemBanner, ItemShopProfileGroupBuy(
                    groupBuyCountDown = groupBuyCountDown,
                    products = products
                )
            )
            notifyItemInserted(firstItemIsItemBanner)
        }
    }

    /**
     * Hot deal follows the banner and group buy: with both present it goes to 1 + 1 = 2, with only
     * a banner to 1. The insert index and the notified position come from the same sum and must
     * stay equal.
     */
    fun updateShopProfileHotDeal(products: List<Product>) {
        val itemShopProfileHotDeal = getItemShopProfileHotDeal()
        if (itemShopProfileHotDeal != null) {
            val indexOf = items.indexOf(itemShopProfileHotDeal)
            (items[indexOf] as? ItemShopProfileHotDeal)?.hotDealProducts = products
            notifyItemChanged(indexOf)
        } else {
            val firstItemIsItemBanner = if (getItemShopProfileBanner() != null) 1 else 0
            val firstItemIsItemGroupBuy = if (getItemShopProfileGroupBuy() != null) 1 else 0
            items.add(
                firstItemIsItemBanner + firstItemIsItemGroupBuy, ItemShopProfileHotDeal(
                    hotDealProducts = products
                )
            )
            notifyItemInserted(firstItemIsItemBanner + firstItemIsItemGroupBuy)
        }
    }

    /**
     * Review follows the banner, group buy and hot deal. Example: a banner and a hot deal but no
     * group buy give 1 + 0 + 1 = 2.
     */
    fun updateShopProfileReview(feedbackData: FeedbackData) {
        val itemShopProfileReview = getItemShopProfileReview()
        if (itemShopProfileReview != null) {
            val indexOf = items.indexOf(itemShopProfileReview)
            (items[indexOf] as? ItemShopProfileReview)?.feedbackData = feedbackData
            notifyItemChanged(indexOf)
        } else {
            val firstItemIsItemBanner = if (getItemShopProfileBanner() != null) 1 else 0
            val firstItemIsItemGroupBuy = if (getItemShopProfileGroupBuy() != null) 1 else 0
            val firstItemIsItemHotDeal = if (getItemShopProfileHotDeal() != null) 1 else 0
            items.add(
                firstItemIsItemBanner + firstItemIsItemGroupBuy + firstItemIsItemHotDeal,
                ItemShopProfileReview(feedbackData)
            )
            notifyItemInserted(firstItemIsItemBanner + firstItemIsItemGroupBuy + firstItemIsItemHotDeal)
        }
    }

    /**
     * Hot product follows the banner, group-buy, hot-deal and review rows; with all four present
     * it is inserted at index 4.
     */
    fun updateHotProduct(hotProducts: List<Product>) {
        val itemShopProfileHotProduct = getItemShopProfileHotProduct()
        if (itemShopProfileHotProduct != null) {
            val indexOf = items.indexOf(itemShopProfileHotProduct)
            (items[indexOf] as? ItemShopProfileHotProduct)?.hotProducts = hotProducts
            notifyItemChanged(indexOf)
        } else {
            val firstItemIsItemBanner = if (getItemShopProfileBanner() != null) 1 else 0
            val firstItemIsItemGroupBuy = if (getItemShopProfileGroupBuy() != null) 1 else 0
            val firstItemIsItemHotDeal = if (getItemShopProfileHotDeal() != null) 1 else 0
            val firstItemIsItemReview = if (getItemShopProfileReview() != null) 1 else 0
            items.add(
                firstItemIsItemBanner + firstItemIsItemGroupBuy + firstItemIsItemHotDeal + firstItemIsItemReview,
                ItemShopProfileHotProduct(hotProducts)
            )
            notifyItemInserted(firstItemIsItemBanner + firstItemIsItemGroupBuy + firstItemIsItemHotDeal + firstItemIsItemReview)
        }
    }

    /**
     * Does nothing unless isForceUpdate is true, so a call with the default argument leaves the
     * list untouched. When forced, all existing shop-product rows are removed first, each product
     * is appended as its own row, and one range insert covers them all. Example: 5 section rows
     * and 3 products give rows 5, 6 and 7 and notifyItemRangeInserted(5, 3).
     */
    fun updateShopProduct(shopProducts: List<Product>, isForceUpdate: Boolean = false) {
        if (isForceUpdate) {
            removeShopProduct()
        } else {
            return
        }
        // Read after the removal and before appending, so it is the position of the first new row.
        // An empty list only removes, then reports a zero-length insert.
        val firstItemIsShopProduct = items.size
        shopProducts.map {
            items.add(ItemShopProfileShopProduct(it))
        }
        notifyItemRangeInserted(firstItemIsShopProduct, shopProducts.size)
    }

    /**
     * Removes every shop-product row and reports it as one contiguous range starting at the new
     * list size.
     */
    fun removeShopProduct() {
        val shopProduct = items.filter { it is ItemShopProfileShopProduct }
        if (shopProduct.isNotEmpty()) {
            // lastIndex before the removal; subtracting lastIndex after the removal gives the
            // count removed. Example: 3 section rows plus 4 products give 6 before and 2 after, so
            // the range is start 3, count 4.
            val itemCount = items.lastIndex
            items.removeAll { it is ItemShopProfileShopProduct }
            // Shop products always sit at the end of the list
            notifyItemRangeRemoved(items.size, itemCount - items.lastIndex)
        }
    }

    /**
     * Copies isSaved from the given voucher onto the voucher with the same id in the voucher row;
     * the match is by id, not by object. Returns (adapter position of the voucher row, index of
     * the voucher in that row's list), with -1 where nothing is found. No voucher row gives (-1,
     * -1); a row without that id gives (position, -1). No notify call is made here, so the change
     * only shows once something rebinds that position.
     */
    fun findAndUpdateSavedVoucher(voucher: Voucher): Pair<Int, Int> {
        var indexOfShopProfileVoucher = -1
        var indexOfSavedVoucher = -1
        items.forEach { itemShopProfile ->
            when (itemShopProfile.itemType) {
                // A row is handled only when both its itemType and its class are the voucher kind.
                ShopProfileItemType.TYPE_VOUCHER -> {
                    if (itemShopProfile is ItemShopProfileVoucher) {
                        indexOfShopProfileVoucher = items.indexOf(itemShopProfile)
                        val itemShopProfileVoucher = itemShopProfile
                        val findVoucher =
                            itemShopProfileVoucher.vouchers.firstOrNull { it.id == voucher.id }
                        if (findVoucher != null) {
                            indexOfSavedVoucher =
                                itemShopProfileVoucher.vouchers.indexOf(findVoucher)
                            if (indexOfSavedVoucher != -1) {
                                itemShopProfileVoucher.vouchers[indexOfSavedVoucher].isSaved =
                                    voucher.isSaved
                            }
                        }
                    }
                }
                else -> Unit
            }
        }
        return Pair(indexOfShopProfileVoucher, indexOfSavedVoucher)
    }

    /**
     * Same scheme as findAndUpdateSavedVoucher, but it copies isBookmarked by product id into the
     * group-buy row's products. The second value is the product's index in that row's list, not an
     * adapter position.
     */
    fun findAndUpdateGroupBuyProducts(product: Product): Pair<Int, Int> {
        var indexOfShopProfileGroupBuy = -1
        var indexOfBookmarkProduct = -1
        items.forEach { itemShopProfile ->
            when (itemShopProfile.itemType) {
                ShopProfileItemType.TYPE_GROUP_BUY -> {
                    if (itemShopProfile is ItemShopProfileGroupBuy) {
                        indexOfShopProfileGroupBuy = items.indexOf(itemShopProfile)
                        val itemShopProfileGroupBuy = itemShopProfile
                        val findBookmarkProduct =
                            itemShopProfileGroupBuy.products.firstOrNull { it.id == product.id }
                        if (findBookmarkProduct != null) {
                            indexOfBookmarkProduct =
                                itemShopProfileGroupBuy.products.indexOf(findBookmarkProduct)
                            if (indexOfBookmarkProduct != -1) {
                                itemShopProfileGroupBuy.products[indexOfBookmarkProduct].isBookmarked =
                                    product.isBookmarked
                            }
                        }
                    }
                }
                else -> Unit
            }
        }
        return Pair(indexOfShopProfileGroupBuy, indexOfBookmarkProduct)
    }

    /**
     * Same scheme for the hot-deal row's hotDealProducts: it returns (row position, index in the
     * list), each -1 when missing, and does not notify.
     */
    fun findAndUpdateHotDealProducts(product: Product): Pair<Int, Int> {
        var indexOfShopProfileHotDeal = -1
        var indexOfBookmarkProduct = -1
        items.forEach { itemShopProfile ->
            when (itemShopProfile.itemType) {
                ShopProfileItemType.TYPE_HOT_DEAL -> {
                    if (itemShopProfile is ItemShopProfileHotDeal) {
                        indexOfShopProfileHotDeal = items.indexOf(itemShopProfile)
                        val itemShopProfileHotDeal = itemShopProfile
                        val findBookmarkProduct =
                            itemShopProfileHotDeal.hotDealProducts.firstOrNull { it.id == product.id }
                        if (findBookmarkProduct != null) {
                            indexOfBookmarkProduct =
                                itemShopProfileHotDeal.hotDealProducts.indexOf(findBookmarkProduct)
                            if (indexOfBookmarkProduct != -1) {
                                itemShopProfileHotDeal.hotDealProducts[indexOfBookmarkProduct].isBookmarked =
                                    product.isBookmarked
                            }
                        }
                    }
                }
                else -> Unit
            }
        }
        return Pair(indexOfShopProfileHotDeal, indexOfBookmarkProduct)
    }

    /**
     * Same scheme for the hot-product row's hotProducts: it returns (row position, index in the
     * list), each -1 when missing, and does not notify.
     */
    fun findAndUpdateHotProducts(product: Product): Pair<Int, Int> {
        var indexOfShopProfileHotProduct = -1
        var indexOfBookmarkProduct = -1
        items.forEach { itemShopProfile ->
            when (itemShopProfile.itemType) {
                ShopProfileItemType.TYPE_HOT_PRODUCT -> {
                    if (itemShopProfile is ItemShopProfileHotProduct) {
                        indexOfShopProfileHotProduct = items.indexOf(itemShopProfile)
                        val itemShopProfileHotProduct = itemShopProfile
                        val findBookmarkProduct =
                            itemShopProfileHotProduct.hotProducts.firstOrNull { it.id == product.id }
                        if (findBookmarkProduct != null) {
                            indexOfBookmarkProduct =
                                itemShopProfileHotProduct.hotProducts.indexOf(findBookmarkProduct)
                            if (indexOfBookmarkProduct != -1) {
                                itemShopProfileHotProduct.hotProducts[indexOfBookmarkProduct].isBookmarked =
                                    product.isBookmarked
                            }
                        }
                    }
                }
                else -> Unit
            }
        }
        return Pair(indexOfShopProfileHotProduct, indexOfBookmarkProduct)
    }

    /**
     * Shop products are separate rows, so the result is a single adapter position, or -1 when
     * nothing matches. Every row whose product id matches gets the new isBookmarked value. If
     * several match, the last one's position is returned because the loop never stops early.
     */
    fun findAndUpdateShopProducts(product: Product): Int {
        var indexOfBookmarkProduct = -1
        items.forEach { itemShopProfile ->
            when (itemShopProfile.itemType) {
                ShopProfileItemType.TYPE_SHOP_PRODUCT -> {
                    if (itemShopProfile is ItemShopProfileShopProduct) {
                        val shopProduct = itemShopProfile.product
                        if (shopProduct.id == product.id) {
                            shopProduct.isBookmarked = product.isBookmarked
                            indexOfBookmarkProduct = items.indexOf(itemShopProfile)
                        }
                    }
                }
                else -> Unit
            }
        }
        return indexOfBookmarkProduct
    }

    /**
     * The voucher position counts only the banner, hot-deal and review rows; group-buy and
     * hot-product rows are not counted. Example: with a banner, a hot deal and a review present,
     * the voucher goes to 1 + 1 + 1 = 3.
     */
    fun updateShopProfileVoucher(vouchers: List<Voucher>) {
        val itemShopProfileVoucher = getItemShopProfileVoucher()
        if (itemShopProfileVoucher != null) {
            val indexOf = items.indexOf(itemShopProfileVoucher)
            (items[indexOf] as? ItemShopProfileVoucher)?.vouchers = vouchers
            notifyItemChanged(indexOf)
        } else {
            val firstItemIsItemBanner = if (getItemShopProfileBanner() != null) 1 else 0
            val firstItemIsItemHotDeal = if (getItemShopProfileHotDeal() != null) 1 else 0
            val firstItemIsItemReview = if (getItemShopProfileReview() != null) 1 else 0
            items.add(
                firstItemIsItemBanner + firstItemIsItemHotDeal + firstItemIsItemReview,
                ItemShopProfileVoucher(vouchers = vouchers)
            )
            notifyItemInserted(firstItemIsItemBanner + firstItemIsItemHotDeal + firstItemIsItemReview)
        }
    }

    /**
     * Turns each view type value from getItemViewType into a layout and a holder. Listeners are
     * fixed when the holder is created, not on each bind.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            ShopProfileItemType.TYPE_BANNER.value -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_shop_profile_banner, parent, false)
                viewHolder = ItemShopProfileBannerVH(view, onItemBannerClickListener)
            }
            ShopProfileItemType.TYPE_GROUP_BUY.value -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_groupbuy, parent, false)
                viewHolder =
                    ItemShopProfileGroupBuyVH(
                        view,
                        userPref,
                        onItemGroupBuyClickListener,
                        onItemProductClickListener,
                        onItemBookmarkClickListener,
                        onItemActionClickListener,
                        onItemTagClickListener,
                        onItemCompareClickListener
                    )
            }
            ShopProfileItemType.TYPE_HOT_DEAL.value -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_shop_profile_hot_deal, parent, false)
                viewHolder =
                    ItemShopProfileHotDealVH(
                        view,
                        userPref,
                        onItemProductClickListener,
                        onItemBookmarkClickListener,
                        onItemActionClickListener,
                        onItemTagClickListener,
                        onItemCompareClickListener,
                        onViewMoreHotDealClickListener
                    )
            }
            ShopProfileItemType.TYPE_REVIEW.value -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_shop_review, parent, false)
                viewHolder = ItemShopReviewVH(
                    view,
                    onItemReviewClickListener,
                    onViewMoreReviewClickListener
                )
            }
            ShopProfileItemType.TYPE_VOUCHER.value -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_shop_profile_voucher, parent, false)
                viewHolder =
                    ItemShopProfileVoucherVH(
                        view,
                        onSaveVoucherItemClickListener,
                        onOpenVoucherScreenListener
                    )
            }
            ShopProfileItemType.TYPE_HOT_PRODUCT.value -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_shop_profile_hot_product, parent, false)
                viewHolder =
                    ItemShopProfileHotProductVH(
                        view,
                        userPref,
                        onItemProductClickListener,
                        onItemBookmarkClickListener,
                        onItemActionClickListener,
                        onItemTagClickListener,
                        onItemCompareClickListener,
                        onViewMoreHotProductClickListener
                    )
            }
            ShopProfileItemType.TYPE_SHOP_PRODUCT.value -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_product_suggest, parent, false)
                // The four trailing false arguments go to ItemProductVH by position; their meaning
                // is set by that class.
                viewHolder = ProductAdapter.ItemProductVH(
                    view,
                    userPref,
                    onItemProductClickListener,
                    onItemBookmarkClickListener,
                    false,
                    false,
                    false,
                    false
                )
                // Adds spacing of 2 horizontally and 4 vertically around each shop-product row,
                // converted with toPx against the parent's context.
                viewHolder.itemView.setPaddings(
                    horizontal = 2f.toPx(parent.context),
                    vertical = 4f.toPx(parent.context)
                )
            }

            else -> {
                // Used for any view type value not listed above; onBindViewHolder has no branch
                // for ItemLoadingVH, so this holder is never bound.
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_b_look_loading, parent, false)
                viewHolder = ItemLoadingVH(v)
            }
        }
        return viewHolder
    }

    /**
     * Picks a branch by holder class, then checks that the row at position has the matching model
     * class. If they disagree, nothing is bound and the holder keeps its old content. Because
     * getItemViewType and onCreateViewHolder pair each row type with its holder, the check can
     * only fail when the list changed without a matching notify.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemShopProfileBannerVH) {
            if (items[position] is ItemShopProfileBanner) {
                holder.bind(shopProfileBanners = (items[position] as ItemShopProfileBanner).shopProfileBanners)
            }
        } else if (holder is ItemShopProfileGroupBuyVH) {
            if (items[position] is ItemShopProfileGroupBuy) {
                holder.bind(
                    groupBuyCountDown = (items[position] as ItemShopProfileGroupBuy).groupBuyCountDown,
                    products = (items[position] as ItemShopProfileGroupBuy).products
                )
            }
        } else if (holder is ItemShopProfileHotDealVH) {
            if (items[position] is ItemShopProfileHotDeal) {
                holder.bind(products = (items[position] as ItemShopProfileHotDeal).hotDealProducts)
            }
        } else if (holder is ItemShopReviewVH) {
            if (items[position] is ItemShopProfileReview) {
                holder.bind(feedbackData = (items[position] as ItemShopProfileReview).feedbackData)
            }
        } else if (holder is ItemShopProfileVoucherVH) {
            if (items[position] is ItemShopProfileVoucher) {
                holder.bind(vouchers = (items[position] as ItemShopProfileVoucher).vouchers)
            }
        } else if (holder is ItemShopProfileHotProductVH) {
            if (items[position] is ItemShopProfileHotProduct) {
                holder.bind(products = (items[position] as ItemShopProfileHotProduct).hotProducts)
            }
        } else if (holder is ProductAdapter.ItemProductVH) {
            if (items[position] is ItemShopProfileShopProduct) {
                holder.bind(item = (items[position] as ItemShopProfileShopProduct).product)
            }
        }
    }

    override fun getItemCount() = items.size

    /**
     * Indexes items directly, so position must be in range; RecyclerView keeps it in range only
     * while every list change is matched by a notify call.
     */
    override fun getItemViewType(position: Int) = items[position].itemType.value
}
