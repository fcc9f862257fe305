/*
 * Shows a list of products in a RecyclerView, with an optional "view more" cell after the last
 * product. The adapter keeps its own items list. updateAdapter grows that list, and getItemCount,
 * getItemViewType and onBindViewHolder read from it. A position equal to items.size is the
 * view-more cell. onCreateViewHolder inflates a holder for each view type. ItemProductVH.bind
 * builds a ProductModel for the product and fills in prices, tags, ranking, a group-buy countdown
 * and the bookmark icon. Bookmark changes are written into the stored Product objects, then
 * redrawn through notifyItemChanged or by the caller.
 */
package com.dalvivo.ecommerce.module.product.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getShopId
import com.dalvivo.common.ext.applyStrikeThrough
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.utils.applyColorGrayCod
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.RowCountDown
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.product.detailv2.orderroom.PageRoomOrderAlmostFullAdapter
import com.dalvivo.ecommerce.pojo.model.Product
import kotlinx.android.synthetic.main.item_product.view.*

class ProductHaveViewMoreAdapter(
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onActionBestPriceProductClickListener: (Product) -> Unit,
    private val onTagBestPriceProductClickListener: (Product) -> Unit,
    private val onComparePriceBestPriceProductClickListener: (Product) -> Unit,
    private val onViewMoreProductClickListener: () -> Unit,
    private val isShowIconBookmark: Boolean = true,
    private val isShowIconRanking: Boolean = false,
    private val isSingleLine: Boolean = false,
    private val isShowViewMore: Boolean = false
) : ListAdapter<Product, RecyclerView.ViewHolder>(object :
    DiffUtil.ItemCallback<Product>() {

    // Two products count as the same row when their ids match, even if other fields differ.
    override fun areItemsTheSame(
        oldItem: Product,
        newItem: Product
    ): Boolean {
        return oldItem.id == newItem.id
    }

    // Compares contents with the Product's own equality, so a change to any compared field marks
    // the row as changed.
    override fun areContentsTheSame(
        oldItem: Product,
        newItem: Product
    ): Boolean {
        return oldItem == newItem
    }
}) {

    // The list that every count, view type and bind reads from. It holds the same Product objects
    // the caller passed in, so bookmark updates change those objects in place.
    private val items: MutableList<Product> = mutableListOf()

    // Holds one product cell. The flags and listeners are fixed when the holder is created, so
    // every bind on a recycled holder uses the same settings.
    class ItemProductVH(
        view: View,
        private val userPref: UserPref,
        private val onItemProductClickListener: (Product) -> Unit,
        private val onItemBookmarkClickListener: (Product) -> Unit,
        private val isShowIconBookmark: Boolean = true,
        private val isShowIconRanking: Boolean = false,
        private val isSingleLine: Boolean
    ) : RecyclerView.ViewHolder(view) {

        // One countdown per holder, tied to the group-buy time label. bind cancels it before any
        // restart so a recycled cell does not keep ticking for its previous product.
        private val countDown = RowCountDown(itemView) { itemView.tvTimeCountDownGroupBuy }

        // position is used only for the ranking badge. Its default of 0 gives rank 1.
        fun bind(product: Product, position: Int = 0) {
            val productModel = ProductModel(product)
            val productName = productModel.name
            val productImage = productModel.image.orEmpty()
            // Uses the group-buy minimum price when there is one, and otherwise falls back to the
            // normal minimum sale price.
            val productSalePrice =
                productModel.groupBuyMinSalePrice ?: productModel.minSalePrice
            val beforeSalePrice = productModel.beforeSalePrice
            // Rank is one-based. For example, position 0 shows "1" and position 9 shows "10".
            val ranking = position + 1
            val currentPrice = productModel.groupBuyMinSalePrice ?: productModel.minSalePrice
            val orderRoomPageAdapter by lazy {
                PageRoomOrderAlmostFullAdapter {

                }
            }
            // The tag row is shown when at least one tag flag is true. onDisplayLabel then decides
            // which individual tags fit.
            val isShowTag =
                product.isGuaranteedItem
                        || product.isGenuineItem
                        || productModel.isBiduAir
                        || productModel.isGroupBuy
                        || productModel.isShowNewProduct
                        || product.hasVoucher
                        || product.hasFreeship
            itemView.viewTagAuthenticGuaranteed.setVisible(isShowTag)
            onDisplayLabel(productModel)
            itemView.ivProductImage.loadImageProduct(productImage)
            itemView.tvProductName.text = productName
            // A group-buy price gets the pink gradient, and any other price gets the gray colour.
            // Both branches run on every bind, so a recycled cell never keeps the other style.
            itemView.tvProductPrice.text = productSalePrice
            if (productModel.isGroupBuy) {
                itemView.tvProductPrice.applyGradientColorPink()
            } else {
                itemView.tvProductPrice.applyColorGrayCod()
            }
            itemView.tvProductBeforeSalePrice.setVisible(productModel.isShowBeforeSalePricePreview)
            // The strike-through text is set only when the old price is shown. A hidden label may
            // still hold a previous product's text.
            if (productModel.isShowBeforeSalePricePreview) {
                itemView.tvProductBeforeSalePrice.applyStrikeThrough(beforeSalePrice)
            }
            itemView.tvDiscountPercent.setVisible(productModel.isShowDiscountPercent)
            if (productModel.isShowDiscountPercent) {
                // Adds a percent sign to discountPercent. For example, 25 is shown as "25%".
                itemView.tvDiscountPercent.text = "${productModel.discountPercent}%"
            }
            productModel.groupBuyMemberMinPrice
            val now = System.currentTimeMillis()
            // When there is no end time, endTime becomes now. A running countdown then starts with
            // 0 ms remaining.
            val endTime = productModel.groupBuyEndTime ?: now
            // Cancels before the status check, so the countdown also stops in the COMING_SOON and
            // hidden cases.
            countDown.cancel()
            when (productModel.groupBuyStatus) {
                // Coming soon shows fixed text in the regular font and starts no countdown.
                ProductModel.GroupBuyStatus.COMING_SOON -> {
                    itemView.tvTimeCountDownGroupBuy.show()
                    itemView.tvTimeCountDownGroupBuy.setColorText(com.dalvivo.ecommerce.R.color.staticColorGrayDusty)
                    itemView.tvTimeCountDownGroupBuy.typeface = ResourcesCompat.getFont(
                        itemView.tvTimeCountDownGroupBuy.context,
                        com.dalvivo.ecommerce.R.font.lexend_regular
                    )
                    itemView.tvTimeCountDownGroupBuy.text =
                        itemView.tvTimeCountDownGroupBuy.context.getString(com.dalvivo.ecommerce.R.string.coming_soon)
                }
                // Running shows the countdown in semi-bold. The second argument is the time left:
                // an end time 60 000 ms after now gives 60 000.
                ProductModel.GroupBuyStatus.RUNNING -> {
                    itemView.tvTimeCountDownGroupBuy.show()
                    itemView.tvTimeCountDownGroupBuy.setColorText(com.dalvivo.ecommerce.R.color.staticColorGrayDusty)
                    itemView.tvTimeCountDownGroupBuy.typeface = ResourcesCompat.getFont(
                        itemView.tvTimeCountDownGroupBuy.context,
                        com.dalvivo.ecommerce.R.font.lexend_semi_bold
                    )
                    countDown.start(endTime, endTime - now)
                }
                else -> {
                    itemView.tvTimeCountDownGroupBuy.hide()
                }
            }
            // The ranking badge appears only for ranks 1 to 10 of non-group-buy products. While it
            // shows, the out-of-stock label is hidden, because the two labels are never visible
            // together.
            if (isShowIconRanking && ranking <= 10 && !productModel.isGroupBuy) {
                itemView.tvTagRanking.text = ranking.toString()
                itemView.tvTagRanking.setVisible(true)
                itemView.tvOutOfStock.setVisible(false)
            } else {
                itemView.tvTagRanking.setVisible(false)
                itemView.tvOutOfStock.setVisible(productModel.isOutOfStock())
            }
            // The sold label is visible only for a total above zero.
            itemView.tvProductSold.setVisible(productModel.totalSold > 0)
            if (productModel.totalSold >= 0) {
                itemView.tvProductSold.text = itemView.context.getString(
                    com.dalvivo.ecommerce.R.string.sold_s,
                    formatToString(productModel.totalSold)
                )
            }
            updateBookmarkState(productModel.bookmarkedState)
            // The bookmark icon is hidden when the product's shopId equals the current user's shop
            // id, and also when isShowIconBookmark is false.
            itemView.ivBookmark.setVisible(isShowIconBookmark && userPref.getShopId() != productModel.shopId)
            // Listeners are set again on every bind, so each click reports the product currently
            // bound and not an earlier one from recycling.
            itemView.ivBookmark.setOnDelayClickListener {
                onItemBookmarkClickListener(product)
            }
            itemView.setOnDelayClickListener {
                onItemProductClickListener(product)
            }
            // The lazy room adapter is first created here. Because it is a local value, each bind
            // builds a new one and attaches it to the horizontal list below.
            orderRoomPageAdapter.updateAdapter(productModel.orderRooms)
            itemView.rvRoomOrderGroupBuy.apply {
                adapter = orderRoomPageAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
        }

        // Also used on its own to swap only the heart icon: pink when bookmarked, plain when not.
        fun updateBookmarkState(isBookmarked: Boolean) {
            itemView.ivBookmark.imageDrawable(
                if (isBookmarked) {
                    com.dalvivo.ecommerce.R.drawable.ic_heart_pink
                } else {
                    com.dalvivo.ecommerce.R.drawable.ic_heart
                }
            )

        }

        // Shows at most three tags, checked in a fixed order: voucher, free ship, group buy,
        // BiduAir, new, authentic, guaranteed. The first three show whenever their flag is true.
        // Each later tag needs fewer than three shown before it. For example, with voucher, free
        // ship and group buy all shown, BiduAir and the rest stay hidden.
        private fun onDisplayLabel(productModel: ProductModel){
            // Counts the tags already visible. It is read through isVisible straight after each
            // setVisible call.
            var indexVisible = 0
            itemView.tvTagVoucher.applyGradientColorPink()
            itemView.tvTagVoucher.setVisible(productModel.product.hasVoucher)
            if (itemView.tvTagVoucher.isVisible) indexVisible++
            itemView.ivFreeShipTag.setVisible(productModel.product.hasFreeship)
            if (itemView.ivFreeShipTag.isVisible) indexVisible++
            itemView.ivGroupBuyTag.setVisible(productModel.isGroupBuy)
            if (itemView.ivGroupBuyTag.isVisible) indexVisible++
            itemView.ivTagBiduAir.setVisible(productModel.isBiduAir && indexVisible < 3)
            if (itemView.ivTagBiduAir.isVisible) indexVisible++
            itemView.tvTagNew.setVisible(productModel.isShowNewProduct && indexVisible < 3)
            if (itemView.tvTagNew.isVisible) indexVisible++
            itemView.tvTagAuthentic.setVisible(productModel.product.isGenuineItem && indexVisible < 3)
            if (itemView.tvTagAuthentic.isVisible) indexVisible++
            itemView.tvTagGuaranteed.setVisible(productModel.product.isGuaranteedItem && indexVisible < 3)
        }
    }

    // The trailing cell. Tapping it calls the view-more callback, and it takes no product data.
    class ItemViewMoreVH(
        view: View,
        private val onViewMoreProductClickListener: () -> Unit
    ): RecyclerView.ViewHolder(view) {

        fun bind() {
            itemView.setOnDelayClickListener {
                onViewMoreProductClickListener()
            }
        }

    }

    // With forceUpdate the list is replaced and fully redrawn. Otherwise products are appended.
    // For example, 20 existing items plus 10 new ones notifies an insert of 10 rows at position
    // 20. An empty list without forceUpdate changes nothing.
    fun updateAdapter(products: List<Product>, forceUpdate: Boolean = false) {
        if (forceUpdate) {
            items.clear()
            items.addAll(products)
            notifyDataSetChanged()
        } else {
            if (products.isNotEmpty()) {
                val size = items.size
                items.addAll(products)
                notifyItemRangeInserted(size, products.size)
            }
        }
    }

    // Updates every product with a matching id and redraws each of those rows.
    fun updateBookmarkState(productId: String, isBookmarked: Boolean) {
        items.forEachIndexed { index, product ->
            if (product.id == productId) {
                product.bookmarked = isBookmarked
                notifyItemChanged(index)
            }
        }
    }

    /**
     * @return the updated index
     */
    fun findPositionAndUpdateBookmarked(productId: String, isBookmarked: Boolean): Int {
        // Returns the index of the last match, or -1 when no id matches. Rows are not redrawn
        // here, so the caller must notify the returned index.
        var index = -1
        items.forEachIndexed { i, product ->
            if (product.id == productId) {
                product.bookmarked = isBookmarked
                index = i
            }
        }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = when (viewType) {
            ITEM_PRODUCT_NORMAL -> {
                // Single-line mode inflates the small layout.
                ItemProductVH(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            if (isSingleLine) R.layout.item_product_small_size else R.layout.item_product,
                            parent,
                            false
                        ),
                    userPref, onItemProductClickListener,
                    onItemBookmarkClickListener, isShowIconBookmark, isShowIconRanking, isSingleLine
                )
            }
            ITEM_PRODUCT_BEST_PRICE -> {
                BestPriceProductAdapter.ItemProductVH(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            if (isSingleLine) R.layout.item_product_best_price_small_size else R.layout.item_product_best_price,
                            parent,
                            false
                        ),
                    userPref, onItemProductClickListener, onItemBookmarkClickListener,
                    onActionBestPriceProductClickListener, onTagBestPriceProductClickListener,
                    onComparePriceBestPriceProductClickListener,
                    showIconRanking = isShowIconRanking,
                    isSingleLine = isSingleLine
                )
            }
            else -> {
                ItemViewMoreVH(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_view_more_product, parent, false),
                    onViewMoreProductClickListener
                )
            }
        }
        // In single-line mode each cell's width is 107/375 of the parent's measured width, using
        // integer division. For example, a 1080 px parent gives 115560 / 375 = 308 px.
        if (isSingleLine) {
            val minWidth = ((parent.measuredWidth * 107) / 375)
            holder.itemView.apply {
                layoutParams = ViewGroup.LayoutParams(minWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // The position just past the last product is the view-more cell. It exists only when
        // getItemCount adds one for isShowViewMore.
        if (position == items.size) return ITEM_VIEW_MORE
        return if (ProductModel(items[position]).isGroupBuy) {
            ITEM_PRODUCT_NORMAL
        } else {
            ITEM_PRODUCT_NORMAL
        }
    }

    companion object {
        private const val ITEM_PRODUCT_NORMAL = 1
        private const val ITEM_PRODUCT_BEST_PRICE = 2
        private const val ITEM_VIEW_MORE = 3
    }

    override fun getItemCount(): Int {
        // Adds one row for the view-more cell. For example, 20 products give 21 rows, with the
        // cell at position 20.
        return if (isShowViewMore) {
            items.size + 1
        } else {
            items.size
        }

    }

    // Product holders read items[position]. The view-more holder takes no data, so its position,
    // equal to items.size, is never used as an index.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemProductVH -> {
                holder.bind(items[position], position)
            }
            is BestPriceProductAdapter.ItemProductVH -> {
                holder.bind(items[position], position)
            }
            is ItemViewMoreVH -> {
                holder.bind()
            }
            else -> return
        }
    }

}
