/*
 * Shows product cards in a RecyclerView, each with tags, prices, a group-buy countdown, an
 * optional top-ten ranking badge, a bookmark toggle and a nested horizontal list of order rooms.
 * The adapter owns the product list: updateAdapter either replaces it or appends to it, and the
 * two bookmark methods change the stored Product objects in place. onCreateViewHolder hands the
 * shared callbacks and display flags to each ItemProductVH. bind then reads each Product through a
 * ProductModel and fills the row. Each holder keeps its own RowCountDown, which bind cancels
 * before it decides whether to start it again for the new product.
 */
package com.dalvivo.ecommerce.module.product.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.dalvivo.common.widgets.RowCountDown
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.product.detailv2.orderroom.PageRoomOrderAlmostFullAdapter
import com.dalvivo.ecommerce.module.shared.utils.applyGradientColorPink
import com.dalvivo.ecommerce.pojo.model.Product
import kotlinx.android.synthetic.main.item_product.view.*

class AlmostFullProductAdapter(
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val isShowIconBookmark: Boolean = true,
    private val isShowIconRanking: Boolean = false,
    private val isSingleLine: Boolean = false
) : BaseAdapter<AlmostFullProductAdapter.ItemProductVH>() {

    // Backing list read by getItemCount and onBindViewHolder; it holds the caller's Product
    // instances, so the bookmark methods change those same objects.
    private val items: MutableList<Product> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(
        products: List<Product>,
        forceUpdate: Boolean = false
    ) {
        // forceUpdate swaps the whole list and redraws every row, and an empty list then clears
        // the adapter. Otherwise the products are appended and only the new range is announced:
        // with 20 rows, adding 10 gives notifyItemRangeInserted(20, 10). An empty append does
        // nothing.
        if (forceUpdate) {
            this.items.clear()
            this.items.addAll(products)
            notifyDataSetChanged()
        } else {
            if (products.isNotEmpty()) {
                val preSize = this.items.size
                this.items.addAll(products)
                notifyItemRangeInserted(preSize, products.size)
            }
        }
    }

    fun updateBookmarkState(productId: String, isBookmarked: Boolean) {
        // Every product with a matching id is changed and redrawn, not just the first one, so
        // duplicate ids each get a notifyItemChanged.
        items.forEachIndexed { index, product ->
            if (product.id == productId) {
                product.isBookmarked = isBookmarked
                notifyItemChanged(index)
            }
        }
    }


    // Changes the stored products like updateBookmarkState but sends no notify, so the caller must
    // refresh the row itself. Returns the index of the last match, or -1 when no product has that
    // id.
    fun findPositionAndUpdateBookmarked(productId: String, isBookmarked: Boolean): Int {
        var position = -1
        items.forEachIndexed { index, product ->
            if (product.id == productId) {
                product.isBookmarked = isBookmarked
                position = index
            }
        }
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemProductVH {
        return ItemProductVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false),
            userPref,
            onItemProductClickListener,
            onItemBookmarkClickListener,
            isShowIconBookmark,
            isShowIconRanking,
            isSingleLine
        ).apply {
            // Single-line rows take 104/375 of the parent's measured width, using integer
            // division. For example, 1080 px gives 112320 / 375 = 299 px. The result depends on
            // the parent having been measured already, and the height fills the parent.
            if (isSingleLine) {
                itemView.layoutParams = ViewGroup.LayoutParams(
                    parent.measuredWidth * 104 / 375,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemProductVH, position: Int) {
        // The adapter position is passed so that bind can work out the ranking number.
        holder.bind(items[position], position)
    }

    class ItemProductVH(
        view: View,
        private val userPref: UserPref,
        private val onItemProductClickListener: (Product) -> Unit,
        private val onItemBookmarkClickListener: (Product) -> Unit,
        private val isShowIconBookmark: Boolean = true,
        private val isShowIconRanking: Boolean = false,
        private val isSingleLine: Boolean = false
    ) : RecyclerView.ViewHolder(view) {

        /**
         * One countdown per holder, writing into tvTimeCountDownGroupBuy. Holders are recycled, so
         * bind cancels it before showing another product.
         */
        private val countDown = RowCountDown(itemView) { itemView.tvTimeCountDownGroupBuy }

        fun bind(product: Product, position: Int = 0) {
            val productModel = ProductModel(product)
            product.run {
                val name = productModel.name
                val image = productModel.image ?: ""
                val minSalePrice = productModel.minSalePrice
                val beforeSalePrice = productModel.beforeSalePrice
                // Rank is 1-based: position 0 is shown as rank 1.
                val rank = position + 1
                // Falls back to the regular minimum sale price when there is no group-buy price.
                val groupBuyMinSalePrice = productModel.groupBuyMinSalePrice ?: productModel.minSalePrice
                // A new nested adapter is built on each bind, because the delegate belongs to this
                // call only.
                val roomOrderAlmostFullPageAdapter by lazy {
                    PageRoomOrderAlmostFullAdapter { }
                }
                productModel.run {
                    // The shared tag container is shown when any single tag applies; each tag's
                    // own visibility is set below.
                    itemView.viewTagAuthenticGuaranteed
                        .setVisible(
                            product.isGuaranteedItem ||
                                    product.isGenuineItem ||
                                    isBiduAir || isGroupBuy ||
                                    isShowNewProduct || product.hasVoucher ||
                                    product.hasFreeship
                        )
                    itemView.tvTagAuthentic.setVisible(product.isGenuineItem)
                    itemView.tvTagGuaranteed.setVisible(product.isGuaranteedItem)
                    itemView.ivTagBiduAir.setVisible(isBiduAir)
                    itemView.tvTagNew.setVisible(isShowNewProduct)
                    itemView.ivGroupBuyTag.setVisible(isGroupBuy)
                    itemView.ivFreeShipTag.setVisible(product.hasFreeship)
                    itemView.tvTagVoucher.setVisible(product.hasVoucher)
                    // The gradient is applied whether or not the voucher tag is visible.
                    itemView.tvTagVoucher.applyGradientColorPink()
                    itemView.ivProductImage.loadImageProduct(image)
                    itemView.tvProductName.text = name
                    if (isGroupBuy) {
                        itemView.tvProductPrice.applyGradientColorPink()
                        itemView.tvProductPrice.text = groupBuyMinSalePrice
                    } else itemView.tvProductPrice.text = minSalePrice
                    itemView.tvProductBeforeSalePrice.setVisible(isShowBeforeSalePricePreview)
                    if (isShowBeforeSalePricePreview) {
                        itemView.tvProductBeforeSalePrice.applyStrikeThrough(beforeSalePrice)
                    }
                    itemView.tvDiscountPercent.setVisible(isShowDiscountPercent)
                    if (isShowDiscountPercent) {
                        itemView.tvDiscountPercent.text = "$discountPercent%"
                    }
                    productModel.groupBuyMemberMinPrice
                    val currentTimestamp = System.currentTimeMillis()
                    // With no end time, the end falls back to now, so a RUNNING countdown starts
                    // with 0 ms remaining.
                    val endGroupBuyTime = groupBuyEndTime ?: currentTimestamp

                    // Cancels any timer left from the product this recycled holder showed before.
                    // Only the RUNNING branch starts it again.
                    countDown.cancel()
                    when (groupBuyStatus) {
                        ProductModel.GroupBuyStatus.COMING_SOON -> {
                            itemView.tvTimeCountDownGroupBuy.show()
                            itemView.tvTimeCountDownGroupBuy.setColorText(R.color.colorGrayDusty)
                            itemView.tvTimeCountDownGroupBuy.typeface = ResourcesCompat.getFont(
                                itemView.tvTimeCountDownGroupBuy.context, R.font.lexend_regular
                            )
                            itemView.tvTimeCountDownGroupBuy.text = itemView.tvTimeCountDownGroupBuy.context.getString(R.string.coming_soon)
                        }
                        ProductModel.GroupBuyStatus.RUNNING -> {
                            itemView.tvTimeCountDownGroupBuy.show()
                            itemView.tvTimeCountDownGroupBuy.setColorText(R.color.colorGrayCod)
                            itemView.tvTimeCountDownGroupBuy.typeface = ResourcesCompat.getFont(
                                itemView.tvTimeCountDownGroupBuy.context, R.font.lexend_semi_bold
                            )
                            // Passes the end timestamp and the milliseconds remaining. For
                            // example, an end 90,000 ms after now gives 90000.
                            countDown.start(endGroupBuyTime, endGroupBuyTime - currentTimestamp)
                        }
                        else -> {
                            itemView.tvTimeCountDownGroupBuy.hide()
                        }
                    }
                    // Only the first ten positions get the ranking badge, and it takes the place
                    // of the out-of-stock label. Rank 11 and below fall through to the stock
                    // label.
                    if (isShowIconRanking && rank <= 10) {
                        itemView.tvTagRanking.text = rank.toString()
                        itemView.tvTagRanking.setVisible(true)
                        itemView.tvOutOfStock.setVisible(false)
                    } else {
                        itemView.tvTagRanking.setVisible(false)
                        itemView.tvOutOfStock.setVisible(isOutOfStock)
                    }
                    // Final rule for the out-of-stock label: shown only when the item is out of
                    // stock and no ranking badge is shown.
                    itemView.tvOutOfStock.setVisible(isOutOfStock && !(isShowIconRanking && rank <= 10))
                    // The sold label is hidden here. Its text is still filled when totalSold is
                    // zero or more.
                    itemView.tvProductSold.hide()
                    if (totalSold >= 0) {
                        itemView.tvProductSold.text = itemView.context.getString(
                            R.string.sold_s,
                            productModel.totalSold.formatToString()
                        )
                    }
                    updateBookmarkState(bookmarkedState)
                    // The bookmark icon is hidden for products whose shopId equals the signed-in
                    // user's shop id, as well as when bookmarks are turned off.
                    itemView.ivBookmark.setVisible(isShowIconBookmark && userPref.getShopId() != shopId)
                    // Both click listeners are set again on every bind, so they always pass the
                    // product currently shown rather than one from an earlier bind.
                    itemView.ivBookmark.setOnDelayClickListener {
                        onItemBookmarkClickListener.invoke(product)
                    }
                    itemView.setOnDelayClickListener {
                        onItemProductClickListener.invoke(product)
                    }
                    // The order-room list is shown for every product and gets a new horizontal
                    // LinearLayoutManager on each bind.
                    itemView.rvRoomOrderGroupBuy.apply {
                        show()
                        roomOrderAlmostFullPageAdapter.updateAdapter(orderRooms)
                        adapter = roomOrderAlmostFullPageAdapter
                        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    }
                }
            }
        }

        /**
         * Only swaps the bookmark drawable, so it can refresh the icon without a full rebind.
         */
        fun updateBookmarkState(isBookmarked: Boolean) {
            itemView.ivBookmark.imageDrawable(
                if (isBookmarked) R.drawable.ic_bookmark_product else R.drawable.ic_unbookmark_product
            )
        }
    }

}
