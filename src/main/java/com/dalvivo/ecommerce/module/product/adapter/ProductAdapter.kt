/*
 * Shows product cards in a RecyclerView using two row types: group-buy products get
 * BestPriceProductAdapter.ItemProductVH and all others get the nested ItemProductVH. Callers push
 * data through updateAdapter into the adapter's own items list. getItemCount, getItemViewType and
 * onBindViewHolder all read from that list. getItemViewType picks the row type per product,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the product to that
 * holder's bind. Bookmark changes are written straight onto the stored Product objects, so the
 * next bind shows them. Constructor flags choose compact layouts, a fixed row width for
 * single-line lists, ranking badges and a cap on visible labels.
 */
package com.dalvivo.ecommerce.module.product.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getShopId
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.applyStrikeThrough
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.utils.applyColorGrayCod
import com.dalvivo.common.widgets.RowCountDown
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.product.detailv2.orderroom.PageRoomOrderAlmostFullAdapter
import com.dalvivo.ecommerce.pojo.model.Product

/**
 * The five callbacks are handed to every holder created here. The best-price listeners reach only
 * group-buy rows. isSingleLine or isLimitLabel switches both row types to their small-size
 * layouts.
 */
class ProductAdapter(
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onActionBestPriceProductClickListener: (Product) -> Unit,
    private val onTagBestPriceProductClickListener: (Product) -> Unit,
    private val onComparePriceBestPriceProductClickListener: (Product) -> Unit,
    private val isShowIconBookmark: Boolean = true,
    private val isShowIconRanking: Boolean = false,
    private val isSingleLine: Boolean = false,
    private val isLimitLabel: Boolean = false
) :
    ListAdapter<Product, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<Product>() {
            /**
             * Two products are the same row when their ids match, whatever else differs.
             */
            override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
                return oldItem.id == newItem.id
            }

            /**
             * Contents are compared with Product's own equality, so the result depends on how
             * Product defines equals.
             */
            override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
                return oldItem == newItem
            }
        }
    ) {
    // Backing list for every row. Positions in the notify calls below are indexes into this list.
    private val items = mutableListOf<Product>()
    // With forceUpdate the list is replaced and every row is redrawn. Otherwise products are
    // appended and only the new range is announced. For example, 20 existing items plus 10 new
    // ones gives notifyItemRangeInserted(20, 10). An empty list without forceUpdate changes
    // nothing.
    fun updateAdapter(products: List<Product>, forceUpdate: Boolean = false) {
        if (forceUpdate) {
            items.clear()
            items.addAll(products)
            notifyDataSetChanged()
        } else if (products.isNotEmpty()) {
            val startPos = items.size
            items.addAll(products)
            notifyItemRangeInserted(startPos, products.size)
        }
    }

    // Every product with a matching id is updated and redrawn, so duplicate ids each get the new
    // state. An unknown id does nothing.
    fun updateBookmarkState(productId: String, isBookmarked: Boolean) {
        items.forEachIndexed { index, product ->
            if (product.id == productId) {
                product.bookmarked = isBookmarked
                notifyItemChanged(index)
            }
        }
    }

    // Updates the stored products the same way but notifies nothing. It returns the index of the
    // last match, or -1 if none matched, so the caller must refresh that row itself.
    fun findPositionAndUpdateBookmarked(productId: String, isBookmarked: Boolean): Int {
        var position = -1
        items.forEachIndexed { index, product ->
            if (product.id == productId) {
                product.bookmarked = isBookmarked
                position = index
            }
        }
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = if (viewType == ITEM_PRODUCT_BEST_PRICE) {
            val itemView = if (isSingleLine || isLimitLabel)
                LayoutInflater.from(parent.context).inflate(R.layout.item_product_best_price_small_size, parent, false)
            else
                LayoutInflater.from(parent.context).inflate(R.layout.item_product_best_price, parent, false)
            BestPriceProductAdapter.ItemProductVH(itemView, userPref, onItemProductClickListener, onItemBookmarkClickListener, onActionBestPriceProductClickListener, onTagBestPriceProductClickListener, onComparePriceBestPriceProductClickListener, showIconRanking = isShowIconRanking, isLimitLabel = isLimitLabel, isSingleLine = isSingleLine)
        } else {
            val itemView = if (isSingleLine || isLimitLabel)
                LayoutInflater.from(parent.context).inflate(R.layout.item_product_small_size, parent, false)
            else
                LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false)
            ItemProductVH(itemView, userPref, onItemProductClickListener, onItemBookmarkClickListener, isShowIconBookmark, isShowIconRanking, isLimitLabel, isSingleLine = isSingleLine)
        }
        // Single-line rows take 107/375 of the parent's measured width, multiplied before the
        // integer division. A 375 px parent gives 107 px and a 1080 px parent gives 308 px. A
        // parent not yet measured reports 0, which gives a zero-width row.
        if (isSingleLine) {
            val screenWidth = parent.measuredWidth
            val itemWidth = screenWidth * 107 / 375
            holder.itemView.layoutParams = ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return holder
    }

    // Group-buy products use the best-price holder, and everything else uses the normal holder.
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (ProductModel(item).isGroupBuy) ITEM_PRODUCT_BEST_PRICE else ITEM_PRODUCT_NORMAL
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Both holder classes have their own bind. A holder of any other class is left unbound.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BestPriceProductAdapter.ItemProductVH -> holder.bind(items[position], position)
            is ItemProductVH -> holder.bind(items[position], position)
        }
    }

    class ItemProductVH(
        private val view: View,
        private val userPref: UserPref,
        private val onItemProductClickListener: (Product) -> Unit,
        private val onItemBookmarkClickListener: (Product) -> Unit,
        private val isShowIconBookmark: Boolean = true,
        private val isShowIconRanking: Boolean = false,
        private val isLimitLabel: Boolean = false,
        private val isSingleLine: Boolean = false,
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Each holder keeps one countdown. bind cancels it first, so a recycled row stops counting
         * down the previous product's end time.
         */
        private val countDown = RowCountDown(view) { view.findViewById(R.id.tvTimeCountDownGroupBuy) }

        /**
         * Every view is set on each call, in both branches of each condition, because a recycled
         * holder still shows whatever the previous product left behind.
         */
        fun bind(item: Product, position: Int = 0) {
            val product = ProductModel(item)
            val itemProductName = product.name
            val itemProductImage = product.image ?: ""
            // The group-buy minimum price is shown when present, otherwise the regular minimum
            // sale price.
            val itemProductPrice = product.groupBuyMinSalePrice ?: product.minSalePrice
            val beforeSalePrice = product.beforeSalePrice
            // Ranks are 1-based, so adapter position 0 displays as rank 1.
            val actualPosition = position + 1
            // A new room-order adapter is created on each bind, when it is first used further
            // down.
            val roomOrderPageViewHolder by lazy { PageRoomOrderAlmostFullAdapter {} }

            // The tag container is shown if any single tag could apply. onDisplayLabel then
            // decides which individual tags appear.
            val isShowTag = item.isGuaranteedItem
                    || item.isGenuineItem
                    || product.isBiduAir
                    || product.isGroupBuy
                    || product.isShowNewProduct
                    || item.hasVoucher
                    || item.hasFreeship
            view.findViewById<LinearLayout>(R.id.viewTagAuthenticGuaranteed).setVisible(isShowTag)
            onDisplayLabel(isLimitLabel, product)

            view.findViewById<ImageView>(R.id.ivProductImage)
                .loadImageProduct(itemProductImage)
            view.findViewById<TextView>(R.id.tvProductName).text = itemProductName
            view.findViewById<TextView>(R.id.tvProductPrice).text = itemProductPrice
            // The colour is set in both branches so a recycled row does not keep a pink gradient
            // from an earlier group-buy product.
            if (product.isGroupBuy) {
                view.findViewById<TextView>(R.id.tvProductPrice).applyGradientColorPink()
            } else {
                view.findViewById<TextView>(R.id.tvProductPrice).applyColorGrayCod()
            }

            view.findViewById<TextView>(R.id.tvProductBeforeSalePrice)
                .setVisible(product.isShowBeforeSalePricePreview)
            view.findViewById<TextView>(R.id.tvProductBeforeSalePrice)
                .applyStrikeThrough(beforeSalePrice)

            view.findViewById<TextView>(R.id.tvDiscountPercent)
                .setVisible(product.isShowDiscountPercent)
            if (product.isShowDiscountPercent) {
                view.findViewById<TextView>(R.id.tvDiscountPercent).text =
                    "${product.discountPercent}%"
            }

            val thumbMemberUrlImg = product.groupBuyMemberMinPrice
            val currentTime = System.currentTimeMillis()
            // A missing end time falls back to now, so a running countdown starts with zero time
            // remaining.
            val timeEnd = product.groupBuyEndTime ?: currentTime
            countDown.cancel()
            // Only the RUNNING state restarts the countdown. COMING_SOON shows static text, and
            // any other status hides the field, leaving the countdown cancelled.
            when (product.groupBuyStatus) {
                ProductModel.GroupBuyStatus.COMING_SOON -> {
                    view.findViewById<TextView>(R.id.tvTimeCountDownGroupBuy).apply {
                        show()
                        setColorText(R.color.staticColorGrayDusty)
                        typeface = ResourcesCompat.getFont(context, R.font.lexend_regular)
                        text = context.getString(R.string.coming_soon)
                    }
                }
                ProductModel.GroupBuyStatus.RUNNING -> {
                    val text = view.findViewById<TextView>(R.id.tvTimeCountDownGroupBuy)
                    text.apply {
                        show()
                        setColorText(R.color.staticColorGrayDusty)
                        typeface = ResourcesCompat.getFont(context, R.font.lexend_semi_bold)
                    }
                    // The countdown receives the end time and the milliseconds left. An end time
                    // 90,000 ms after now passes 90000.
                    countDown.start(timeEnd, timeEnd - currentTime)
                }
                else -> {
                    view.findViewById<TextView>(R.id.tvTimeCountDownGroupBuy).hide()
                }
            }


            //show ranking tag or out of stock
            if (isShowIconRanking && actualPosition <= 10 && !product.isGroupBuy) {
                // The ranking badge covers positions 0–9, shown as 1–10, and only for
                // non-group-buy items. While it shows, the out-of-stock label is hidden even if
                // the item is out of stock.
                view.findViewById<TextView>(R.id.tvTagRanking).text = actualPosition.toString()
                view.findViewById<TextView>(R.id.tvTagRanking).setVisible(true)
                view.findViewById<TextView>(R.id.tvOutOfStock).setVisible(false)
            } else {
                view.findViewById<TextView>(R.id.tvTagRanking).setVisible(false)
                view.findViewById<TextView>(R.id.tvOutOfStock).setVisible(product.isOutOfStock)
            }

            view.findViewById<TextView>(R.id.tvProductSold).apply {
                // The sold count is visible only above zero. At exactly zero the text is still
                // filled in but stays hidden.
                setVisible(product.totalSold > 0)
                if (product.totalSold >= 0) text =
                    itemView.context.getString(R.string.sold_s, product.totalSold.formatToString())
            }

            // The heart reflects the stored bookmarked state. It is hidden when the flag is off or
            // when the product belongs to the signed-in user's own shop.
            updateBookmarkState(product.bookmarkedState)
            view.findViewById<AppCompatImageView>(R.id.ivBookmark).setVisible(
                isShowIconBookmark && userPref.getShopId() != product.shopId
            )
            // Both click handlers pass the raw Product rather than the ProductModel wrapper, after
            // the delay handled by setOnDelayClickListener.
            view.findViewById<AppCompatImageView>(R.id.ivBookmark).setOnDelayClickListener {
                onItemBookmarkClickListener(item)
            }
            view.setOnDelayClickListener {
                onItemProductClickListener(item)
            }

            // The room-order list gets a fresh adapter and a fresh horizontal layout manager on
            // every bind.
            roomOrderPageViewHolder.updateAdapter(product.orderRooms)
            view.findViewById<RecyclerView>(R.id.rvRoomOrderGroupBuy).apply {
                adapter = roomOrderPageViewHolder
            }.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        }

        /**
         * Voucher, free-ship and group-buy tags show whenever they apply, and each visible one
         * adds to currentCountLabel. With isLimitLabel, BiduAir, new, authentic and guaranteed
         * tags then show, in that order, only while the count is below 3. For example, voucher
         * plus BiduAir plus new plus authentic counts 1, 2, 3, so authentic and guaranteed stay
         * hidden. The first three tags alone can reach 3 and block the rest.
         */
        private fun onDisplayLabel(isLimitLabel: Boolean, productModel: ProductModel) {
            view.findViewById<TextView>(R.id.tvTagVoucher).apply { applyGradientColorPink() }
            view.findViewById<TextView>(R.id.tvTagVoucher).setVisible(productModel.product.hasVoucher)
            // The count is read back from each view's visibility right after setting it, so it
            // matches what is actually on screen.
            var currentCountLabel = if (view.findViewById<TextView>(R.id.tvTagVoucher).isVisible) 1 else 0

            view.findViewById<AppCompatImageView>(R.id.ivFreeShipTag).setVisible(productModel.product.hasFreeship)
            if (view.findViewById<AppCompatImageView>(R.id.ivFreeShipTag).isVisible)
                currentCountLabel++

            view.findViewById<AppCompatImageView>(R.id.ivGroupBuyTag)
                .setVisible(productModel.isGroupBuy)
            if (view.findViewById<AppCompatImageView>(R.id.ivGroupBuyTag).isVisible)
                currentCountLabel++

            view.findViewById<AppCompatImageView>(R.id.ivTagBiduAir).setVisible(
                productModel.isBiduAir && (if (isLimitLabel) currentCountLabel < 3 else true)
            )
            if (view.findViewById<AppCompatImageView>(R.id.ivTagBiduAir).isVisible)
                currentCountLabel++

            view.findViewById<TextView>(R.id.tvTagNew).setVisible(
                productModel.isShowNewProduct && (if (isLimitLabel) currentCountLabel < 3 else true)
            )
            if (view.findViewById<TextView>(R.id.tvTagNew).isVisible)
                currentCountLabel++

            view.findViewById<TextView>(R.id.tvTagAuthentic).setVisible(
                productModel.product.isGenuineItem && (if (isLimitLabel) currentCountLabel < 3 else true)
            )
            if (view.findViewById<TextView>(R.id.tvTagAuthentic).isVisible)
                currentCountLabel++

            view.findViewById<TextView>(R.id.tvTagGuaranteed).setVisible(
                productModel.product.isGuaranteedItem && (if (isLimitLabel) currentCountLabel < 3 else true)
            )
        }

        /**
         * Only swaps the heart drawable. Visibility and the click listener are set in bind.
         */
        fun updateBookmarkState(isBookmarked: Boolean) {
            view.findViewById<AppCompatImageView>(R.id.ivBookmark).imageDrawable(
                if (isBookmarked)
                    R.drawable.ic_heart_pink
                else
                    R.drawable.ic_heart
            )
        }
    }

    // View-type ids returned by getItemViewType and checked in onCreateViewHolder.
    companion object {
        private const val ITEM_PRODUCT_NORMAL = 1
        private const val ITEM_PRODUCT_BEST_PRICE = 2
    }
}
