/*
 * Shows products as cards in a RecyclerView list and forwards taps on each card to the callbacks
 * passed in. The adapter keeps its own mutable list and drives the RecyclerView through explicit
 * notify calls. updateAdapter either replaces that list or appends to it, and the bookmark helpers
 * edit products in place. onCreateViewHolder builds one ItemCollectionProductVH per card and hands
 * it the adapter's callbacks and display flags. Each bind then rewrites every tag, price, listener
 * and button state from a ProductModel wrapped around the product.
 */
package com.dalvivo.ecommerce.module.product.adapter

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getShopId
import com.dalvivo.common.ext.applyStrikeThrough
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.pojo.model.Product

class CollectionProductAdapter(
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onActionBestPriceProductClickListener: (Product) -> Unit,
    private val onTagBestPriceProductClickListener: (Product) -> Unit,
    private val onComparePriceBestPriceProductClickListener: (Product) -> Unit,
    private val onItemAddToCartClickListener: (Product) -> Unit,
    private val onItemBuyNowClickListener: (Product) -> Unit,
    private val onCheckMyProduct: (Product) -> Boolean,
    private val isShowIconBookmark: Boolean = true,
    private val isShowIconRanking: Boolean = false,
    private val isSingleLine: Boolean = false
) : ListAdapter<Product, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<Product>() {
        override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean =
            oldItem == newItem
    }
) {

    // Backing list for getItemCount and onBindViewHolder. Every change to it must be followed by a
    // matching notify call, or the RecyclerView shows stale rows.
    private val items = mutableListOf<Product>()

    // When forceUpdate is true, the list is replaced and fully redrawn. Otherwise the products are
    // appended and only the new range is announced. For example, with 20 rows and 10 new products,
    // rows 20 to 29 are inserted. An empty append list does nothing.
    fun updateAdapter(products: List<Product>, forceUpdate: Boolean = false) {
        if (forceUpdate) {
            items.clear()
            items.addAll(products)
            notifyDataSetChanged()
        } else {
            if (products.isNotEmpty()) {
                val currentIndexStart = items.size
                items.addAll(products)
                notifyItemRangeInserted(
                    currentIndexStart,
                    products.size
                )
            }
        }
    }

    // Changes the flag on every product with this id and redraws each of those rows. Duplicate ids
    // therefore get one notification each.
    fun updateBookmarkState(productId: String, isBookmarked: Boolean) {
        items.forEachIndexed { index, product ->
            if (product.id == productId) {
                product.isBookmarked = isBookmarked
                notifyItemChanged(index)
            }
        }
    }

    // Sets the flag like updateBookmarkState but sends no notification, so the caller must refresh
    // the row itself. It returns the last matching index, or -1 when no product has the id.
    fun findPositionAndUpdateBookmarked(productId: String, isBookmarked: Boolean): Int {
        var index = -1
        items.forEachIndexed { tempIndex, product ->
            if (product.id == productId) {
                product.isBookmarked = isBookmarked
                index = tempIndex
            }
        }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product_collection, parent, false)
        return ItemCollectionProductVH(
            view,
            userPref,
            onItemProductClickListener,
            onItemBookmarkClickListener,
            onItemAddToCartClickListener,
            onItemBuyNowClickListener,
            onCheckMyProduct,
            isShowIconBookmark,
            isShowIconRanking
        ).apply {
            // In single-line mode each card takes a fraction of the parent's measured width.
            // Multiplying before dividing keeps precision, so a 1080 px parent gives 1080 * 107 /
            // 375 = 308 px. A parent that has not been measured yet gives a width of 0.
            if (isSingleLine) {
                val parentWidth = parent.measuredWidth
                itemView.layoutParams = ViewGroup.LayoutParams(
                    parentWidth * 107 / 375,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any holder of another type is left unbound.
        if (holder is ItemCollectionProductVH) {
            holder.bind(items[position], position)
        }
    }

    // Holders are recycled, so bind must set every view state in both directions. Otherwise a card
    // would keep the state left by the product it showed before.
    class ItemCollectionProductVH(
        view: View,
        private val userPref: UserPref,
        private val onItemProductClickListener: (Product) -> Unit,
        private val onItemBookmarkClickListener: (Product) -> Unit,
        private val onItemAddToCartClickListener: (Product) -> Unit,
        private val onItemBuyNowClickListener: (Product) -> Unit,
        private val onCheckMyProduct: ((Product) -> Boolean)? = null,
        private val isShowIconBookmark: Boolean = true,
        private val isShowIconRanking: Boolean = false
    ) : RecyclerView.ViewHolder(view) {

        private var countDownTimer: CountDownTimer? = null

        /**
         * Saved at construction as the buy button's layout background. Out-of-stock binds replace
         * the background, and this value restores it when the holder is reused for an in-stock
         * product.
         */
        private val defaultBuyBackground =
            view.findViewById<TextView>(R.id.tvDescriptionBuyGroup).background

        /**
         * position only feeds the ranking badge, where position 0 becomes rank 1.
         */
        fun bind(product: Product, position: Int = 0) {
            val productModel = ProductModel(product)
            val name = productModel.name
            val image = productModel.image.orEmpty()
            // The group-buy minimum price wins when present; otherwise the ordinary minimum sale
            // price is shown.
            val priceProduct = productModel.groupBuyMinSalePrice ?: productModel.minSalePrice
            val beforeSalePrice = productModel.beforeSalePrice
            val rank = position + 1

            with(itemView) {
                // The tag row appears if any one of the individual tags below is visible, so it
                // never shows up empty.
                val isShowTagAuthenticGuaranteed =
                    (product.isGuaranteedItem || product.isGenuineItem
                            || productModel.isBiduAir || productModel.isGroupBuy
                            || product.hasVoucher || product.hasFreeship || productModel.isShowNewProduct)

                setVisible(
                    findViewById<LinearLayout>(R.id.viewTagAuthenticGuaranteed),
                    isShowTagAuthenticGuaranteed
                )

                setVisible(
                    findViewById<TextView>(R.id.tvTagAuthentic),
                    product.isGenuineItem
                )

                setVisible(
                    findViewById<TextView>(R.id.tvTagGuaranteed),
                    product.isGuaranteedItem
                )

                setVisible(
                    findViewById<AppCompatImageView>(R.id.ivTagBiduAir),
                    productModel.isBiduAir
                )

                setVisible(
                    findViewById<AppCompatImageView>(R.id.ivGroupBuyTag),
                    productModel.isGroupBuy
                )

                setVisible(
                    findViewById<AppCompatImageView>(R.id.ivFreeShipTag),
                    product.hasFreeship
                )

                setVisible(
                    findViewById<TextView>(R.id.tvTagVoucher),
                    product.hasVoucher
                )

                setVisible(
                    findViewById<TextView>(R.id.tvTagNew),
                    productModel.isShowNewProduct
                )

                findViewById<ImageView>(R.id.ivProductImage).foreground = ContextCompat
                    .getDrawable(context, R.drawable.gradient_gray_10)

                findViewById<ImageView>(R.id.ivProductImage)
                    .loadImageProduct(image)

                findViewById<TextView>(R.id.tvProductName).text = name

                findViewById<TextView>(R.id.tvProductPrice).text = priceProduct

                // The sold label is shown only for a positive count, while its text is set for any
                // count of zero or more.
                setVisible(
                    findViewById<TextView>(R.id.tvProductSold),
                    productModel.totalSold > 0
                )

                if (productModel.totalSold >= 0) {
                    findViewById<TextView>(R.id.tvProductSold).text =
                        context.getString(R.string.sold_s, productModel.totalSold.formatToString())
                }

                setVisible(
                    findViewById<TextView>(R.id.tvProductBeforeSalePrice),
                    productModel.isShowBeforeSalePriceDetail
                )

                // The strike-through text is applied only when the label is visible.
                if (productModel.isShowBeforeSalePriceDetail) {
                    applyStrikeThrough(
                        findViewById<TextView>(R.id.tvProductBeforeSalePrice),
                        beforeSalePrice
                    )
                }

                // Only ranks 1 to 10 get a badge, and never for group-buy products. While the
                // badge shows, the out-of-stock label is forced hidden. Without a badge, the
                // out-of-stock label follows the product's stock.
                if (isShowIconRanking && rank <= 10 && !productModel.isGroupBuy) {
                    findViewById<TextView>(R.id.tvTagRanking).text = rank.toString()
                    setVisible(findViewById<TextView>(R.id.tvTagRanking), true)
                    setVisible(findViewById<TextView>(R.id.tvOutOfStock), false)
                } else {
                    setVisible(findViewById<TextView>(R.id.tvTagRanking), false)
                    setVisible(findViewById<TextView>(R.id.tvOutOfStock), productModel.isOutOfStock)
                }

                updateBookmarkState(productModel.bookmarkedState)

                // The bookmark icon is hidden when the product's shop id matches the shop id
                // stored in userPref. It is also hidden whenever the adapter disables bookmarks.
                setVisible(
                    findViewById<AppCompatImageView>(R.id.ivBookmark),
                    isShowIconBookmark && userPref.getShopId() != productModel.shopId
                )

                // Listeners are set again on every bind so that they capture the product now
                // shown, not one from an earlier bind of this recycled holder.
                findViewById<AppCompatImageView>(R.id.ivBookmark)
                    .setOnDelayClickListener {
                        onItemBookmarkClickListener.invoke(product)
                    }

                setOnDelayClickListener {
                    onItemProductClickListener.invoke(product)
                }

                findViewById<AppCompatImageView>(R.id.ivAddToCart)
                    .setOnDelayClickListener {
                        // The stock state captured at bind time is checked on each tap, so taps on
                        // out-of-stock products never reach the cart callback.
                        if (productModel.isOutOfStock) return@setOnDelayClickListener
                        onItemAddToCartClickListener.invoke(product)
                    }

                findViewById<TextView>(R.id.tvDescriptionBuyGroup).apply {
                    setOnDelayClickListener {
                        onItemBuyNowClickListener.invoke(product)
                    }
                    // Out of stock greys out and disables the buy button. The else branch restores
                    // the saved background and re-enables the button for recycled holders.
                    if (productModel.isOutOfStock) {
                        setBackgroundResource(R.drawable.bg_gray_slive_corner_4)
                        isEnabled = false
                    } else {
                        background = defaultBuyBackground
                        isEnabled = true
                    }
                }

                // The order buttons are hidden when onCheckMyProduct returns true. A null callback
                // counts as false, so the buttons stay visible.
                setVisible(
                    findViewById<LinearLayout>(R.id.viewOrderButton),
                    !(onCheckMyProduct?.invoke(product) ?: false)
                )
            }
        }

        /**
         * Only swaps the heart icon, which lets a caller refresh a visible holder without
         * rebinding it.
         */
        fun updateBookmarkState(isBookmarked: Boolean) {
            with(itemView) {
                findViewById<AppCompatImageView>(R.id.ivBookmark).imageDrawable(
                    if (isBookmarked) R.drawable.ic_heart_pink
                    else R.drawable.ic_heart
                )
            }
        }
    }
}
