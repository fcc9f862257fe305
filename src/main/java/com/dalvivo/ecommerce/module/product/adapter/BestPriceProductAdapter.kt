/*
 * Shows a scrolling list of best-price products and forwards taps on a card, its bookmark, its
 * action button, its group-buy tag and its compare control to the callbacks passed in. The adapter
 * owns the product list. It picks a compact or full card layout and the card width when each
 * holder is created. On each bind it refreshes the card from the product. The holder turns a
 * Product into a ProductModel, then sets prices, labels, stock state, the bookmark icon and click
 * handlers on the inflated views. Bookmark and end-time changes are written into the adapter's
 * state first, and then the affected rows are redrawn.
 */
package com.dalvivo.ecommerce.module.product.adapter

import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.shopId
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.applyStrikeThrough
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.inVisible
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.applyColorGrayCod
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.pojo.model.Product
import kotlinx.android.synthetic.main.item_product_best_price.view.*

class BestPriceProductAdapter(
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onItemActionClickListener: (Product) -> Unit,
    private val onItemTagClickListener: (Product) -> Unit,
    private val onItemCompareClickListener: (Product) -> Unit,
    private val singleLine: Boolean = false,
    private val fixedSizeItem: Boolean = false,
    private val buttonAction: String? = null,
    private val hiddenPrice: Boolean = false,
    private val isLimitLabel: Boolean = false,
) : BaseAdapter<BestPriceProductAdapter.ItemProductVH>() {

    // Backing list for the rows. It is only changed through updateAdapter, and bookmark updates
    // mutate the Product objects it holds.
    private val items = mutableListOf<Product>()
    // Adapter-wide flag for whether the event has ended. Holders copy it when they are created,
    // but onBindViewHolder re-applies the live value to the action button.
    private var isEndTime = false

    // With forceUpdate the list is replaced and every row is redrawn. Otherwise the products are
    // appended, and only the new range is announced to the RecyclerView. An empty list in append
    // mode does nothing.
    fun updateAdapter(products: List<Product>, forceUpdate: Boolean = false) {
        if (forceUpdate) {
            items.clear()
            items.addAll(products)
            notifyDataSetChanged()
        } else {
            if (products.isNotEmpty()) {
                // The insert must start at the old size. For example, with 10 items and 5
                // appended, rows 10 to 14 are reported as inserted.
                val positionStart = items.size
                items.addAll(products)
                notifyItemRangeInserted(positionStart, products.size)
            }
        }
    }

    // Redraws every row so that onBindViewHolder applies the new flag to each action button.
    fun updateIsEndTime(isEndTime: Boolean) {
        this.isEndTime = isEndTime
        notifyDataSetChanged()
    }

    // Every product with a matching id is updated and redrawn, so duplicate ids each get their own
    // change notice.
    fun updateBookmarkState(productId: String, isBookmarked: Boolean) {
        items.forEachIndexed { index, product ->
            if (product.id == productId) {
                product.bookmarked = isBookmarked
                notifyItemChanged(index)
            }
        }
    }

    // Marks every matching product and returns the last matching index, or -1 if none match.
    // Nothing is redrawn here, so the caller has to notify the returned position itself.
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemProductVH {
        // The compact layout is used when either the single-line flag or the label limit is on.
        val layoutId = if (singleLine || isLimitLabel) {
            R.layout.item_product_best_price_small_size
        } else {
            R.layout.item_product_best_price
        }
        // The arguments are positional. The null fills the reminder-calendar check, so action
        // buttons never switch to the remove-reminder text. showIconRanking keeps its default of
        // false.
        val viewItem = ItemProductVH(
            inflateView(parent, layoutId),
            userPref,
            onItemProductClickListener,
            onItemBookmarkClickListener,
            onItemActionClickListener,
            onItemTagClickListener,
            onItemCompareClickListener,
            null,
            fixedSizeItem,
            buttonAction,
            hiddenPrice,
            isEndTime = isEndTime,
            isLimitLabel = isLimitLabel,
            isSingleLine = singleLine
        )
        if (singleLine) {
            // The width is scaled from the parent's measured width, multiplied before the integer
            // division. For example, a 1080 px parent gives 1080 * 107 / 375 = 308 px per card.
            val itemWidth = parent.measuredWidth * 107 / 375
            viewItem.itemView.layoutParams = ViewGroup.LayoutParams(
                itemWidth,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return viewItem
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemProductVH, position: Int) {
        // bind is called without a position, so it uses its default of 0.
        holder.bind(items[position])
        // This runs after bind so that it overrides the button state bind set from the holder's
        // creation-time isEndTime with the adapter's current isEndTime.
        holder.itemView.btAction.isEnabled = !ProductModel(items[position]).isOutOfStock && !isEndTime
    }

    class ItemProductVH(
        view: View,
        private val userPref: UserPref,
        private val onItemProductClickListener: (Product) -> Unit,
        private val onItemBookmarkClickListener: (Product) -> Unit,
        private val onItemActionClickListener: (Product) -> Unit,
        private val onItemTagClickListener: (Product) -> Unit,
        private val onItemCompareClickListener: (Product) -> Unit,
        private val onCheckRemindEventCalendar: ((String) -> Boolean)? = null,
        private val fixedSizeItem: Boolean = true,
        private val buttonAction: String? = null,
        private val hiddenPrice: Boolean = false,
        private val showIconRanking: Boolean = false,
        private val isEndTime: Boolean = false,
        private val isLimitLabel: Boolean = false,
        private val isSingleLine: Boolean = false,
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Holds a countdown timer for the card; it starts out as null.
         */
        private var countDownTimer: CountDownTimer? = null


        /**
         * position only feeds the ranking badge. A rank is position + 1, and badges appear only
         * for ranks 1 to 10 when showIconRanking is set.
         */
        fun bind(product: Product, position: Int = 0) {
            val rank = position + 1
            val productModel = ProductModel(product)

            val productName = productModel.name
            val imageUrl = productModel.image ?: ""
            // With hiddenPrice the hidden price is shown if present. Otherwise the group-buy
            // minimum is shown if present. In both cases the code falls back to the minimum sale
            // price.
            val price = if (hiddenPrice) {
                productModel.hiddenPrice ?: productModel.minSalePrice
            } else {
                productModel.groupBuyMinSalePrice ?: productModel.minSalePrice
            }
            val preOrderPrice = productModel.beforeSalePrice
            val groupBuyPrice = productModel.groupBuyMemberMinPrice
            val current = System.currentTimeMillis()
            val groupBuyEndTime = productModel.groupBuyEndTime?.toLong()

            // The inVisible or hide call that follows decides the final state of this view.
            itemView.viewFixedSize.setVisible(fixedSizeItem)
            if (fixedSizeItem) {
                itemView.viewFixedSize.inVisible()
            } else {
                itemView.viewFixedSize.hide()
            }

            updateBookmarkState(productModel.bookmarkedState)

            // If any of these flags is set, the tag container is shown. Which tags appear inside
            // it is then decided by onDisplayLabel.
            val hasTagAction =
                product.isGuaranteedItem ||
                        product.isGenuineItem ||
                        product.biduAir ||
                        productModel.isGroupBuy ||
                        productModel.isShowNewProduct ||
                        product.hasVoucher ||
                        product.hasFreeship

            itemView.viewTagAuthenticGuaranteed.setVisible(hasTagAction)

            onDisplayLabel(isLimitLabel, productModel)

            itemView.ivProductImage.loadImageProduct(imageUrl)
            itemView.tvProductName.text = productName
            onFixSizeSingleLine()
            itemView.tvProductPrice.text = price
            // Group-buy prices get the pink gradient. Every other price is reset to gray, because
            // recycled views may still carry the gradient.
            if (productModel.isGroupBuy) {
                itemView.tvProductPrice.applyGradientColorPink()
            } else {
                itemView.tvProductPrice.applyColorGrayCod()
            }
            itemView.tvProductBeforeSalePrice?.setVisible(productModel.isShowBeforeSalePricePreview)
            itemView.tvProductBeforeSalePrice?.applyStrikeThrough(preOrderPrice)
            itemView.tvProductSold.apply {
                setVisible(productModel.totalSold > 0)
            }

            // The text is set for a total of zero too, but the label is only visible when the
            // total is above zero.
            if (productModel.totalSold >= 0) {
                itemView.tvProductSold.text =
                    itemView.context.getString(
                        R.string.sold_s, productModel.totalSold.formatToString()
                    )
            }
            if (showIconRanking && rank <= 10) {
                itemView.tvTagRanking.text = rank.toString()
                itemView.tvTagRanking.setVisible(true)
                itemView.tvOutOfStock.setVisible(false)
            } else {
                itemView.tvTagRanking.setVisible(false)
                itemView.tvOutOfStock.setVisible(productModel.isOutOfStock)
            }
            // This runs after the ranking branch, so the out-of-stock label always follows the
            // stock state, even when a ranking badge is shown.
            itemView.tvOutOfStock.setVisible(productModel.isOutOfStock)
            itemView.btAction.isEnabled = !productModel.isOutOfStock && !isEndTime
            itemView.ivTypeBestPrice.setOnDelayClickListener {
                onItemTagClickListener(product)
            }

            itemView.tvDiscountPercentBestPrice.setVisible(productModel.isShowDiscountPercent)
            if (productModel.isShowDiscountPercent) {
                itemView.tvDiscountPercentBestPrice.text = "${productModel.discountPercent}%"
            }

            itemView.btAction.setVisible(buttonAction != null)
            if (buttonAction != null) {
                // With no callback the check counts as false. It is run again after each click, so
                // the label reflects whatever the action listener just changed.
                val isAddedCalendar = onCheckRemindEventCalendar?.invoke(productModel.id.orEmpty()) ?: false
                itemView.btAction.text =
                    if (isAddedCalendar) itemView.context.getString(R.string.remove_reminder) else buttonAction
                itemView.btAction.setOnDelayClickListener {
                    onItemActionClickListener(product)
                    val isAddedCalendarInner =
                        onCheckRemindEventCalendar?.invoke(productModel.id.orEmpty()) ?: false
                    itemView.btAction.text =
                        if (isAddedCalendarInner) itemView.context.getString(R.string.remove_reminder) else buttonAction
                }
            }
            // Users can bookmark only products from shops other than their own.
            itemView.ivBookmark.setVisible(userPref.shopId != productModel.shopId)
            itemView.ivBookmark.setOnDelayClickListener {
                onItemBookmarkClickListener(product)
            }

            itemView.setOnDelayClickListener {
                onItemProductClickListener(product)
            }
        }

        /**
         * count tracks how many labels are visible. Voucher, free-ship and group-buy are always
         * shown when their flags are set. With isLimitLabel, each later label is shown only while
         * fewer than three are visible. For example, voucher plus free-ship reaches count 2, Bidu
         * Air then shows and makes it 3, and new, authentic and guaranteed stay hidden.
         */
        private fun onDisplayLabel(isLimitLabel: Boolean, productModel: ProductModel) {
            var count = 0
            // The gradient is reapplied on every bind, whether or not the tag is shown.
            itemView.tvTagVoucher.applyGradientColorPink()
            itemView.tvTagVoucher.setVisible(productModel.product.hasVoucher)
            if (itemView.tvTagVoucher.isVisible) count++

            itemView.ivFreeShipTag.setVisible(productModel.product.hasFreeship)
            if (itemView.ivFreeShipTag.isVisible) count++

            itemView.ivTypeBestPrice.setVisible(productModel.isGroupBuy)
            if (itemView.ivTypeBestPrice.isVisible) count++

            itemView.ivTagBiduAir.setVisible(productModel.isBiduAir && (!isLimitLabel || count < 3))
            if (itemView.ivTagBiduAir.isVisible) count++

            itemView.tvTagNewBestPrice.setVisible(productModel.isShowNewProduct && (!isLimitLabel || count < 3))
            if (itemView.tvTagNewBestPrice.isVisible) count++

            itemView.tvTagAuthentic.setVisible(
                productModel.product.isGenuineItem && (!isLimitLabel || count < 3)
            )
            // The guaranteed tag is checked last, so the count is not updated after it.
            if (itemView.tvTagAuthentic.isVisible) count++

            itemView.tvTagGuaranteed.setVisible(
                productModel.product.isGuaranteedItem && (!isLimitLabel || count < 3)
            )
        }

        /**
         * Applies a semi-bold font and smaller text sizes for the single-line layout
         * **/
        private fun onFixSizeSingleLine() {
            // isSingleLine is fixed for each holder, so these sizes are never reset, and no rebind
            // is needed to undo them.
            if (isSingleLine) {
                val context = itemView.context
                val font = ResourcesCompat.getFont(context, R.font.lexend_semi_bold)
                itemView.tvDiscountPercentBestPrice.typeface = font
                itemView.tvProductPrice.typeface = font
                itemView.tvProductName.textSize = 9f
                itemView.tvProductSold.textSize = 8f
            }
        }

        /**
         * Public so that a single bookmark icon can be swapped without rebinding the whole card.
         */
        fun updateBookmarkState(isBookmarked: Boolean) {
            val bookmarkDrawableId = if (isBookmarked) {
                R.drawable.ic_heart_pink
            } else {
                R.drawable.ic_heart
            }
            itemView.ivBookmark.imageDrawable(bookmarkDrawableId)
        }
    }
}
