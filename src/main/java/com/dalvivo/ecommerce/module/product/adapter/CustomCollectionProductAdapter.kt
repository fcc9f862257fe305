/*
 * Shows products as cards in a RecyclerView, with tags, price, sold count, ranking, bookmark and
 * buy buttons. The adapter keeps its own mutable list, and both getItemCount and onBindViewHolder
 * read from that list. Callers change the list only through updateAdapter and the two bookmark
 * methods, which edit it and send the matching notify calls. Each bind wraps the Product in a
 * ProductModel and reads display values from that model. Clicks are handed back to the
 * caller-supplied lambdas, which receive the bound Product.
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
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.pojo.model.Product

class CustomCollectionProductAdapter(
    private val userPref: UserPref,
    private val onItemProductClickListener: (product: Product) -> Unit,
    private val onItemBookmarkClickListener: (product: Product) -> Unit,
    private val onItemBuyNowClickListener: (product: Product) -> Unit,
    private val onCheckMyProduct: ((product: Product) -> Boolean)? = null,
    private val isShowIconBookmark: Boolean = true,
    private val isShowIconRanking: Boolean = false,
    private val isSingleLine: Boolean = false,
) : ListAdapter<Product, RecyclerView.ViewHolder>(object :
    DiffUtil.ItemCallback<Product>() {

    /**
     * Treats two entries as the same product when their ids match; the next check then compares
     * the whole objects with equals.
     */
    override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean =
        oldItem == newItem
}) {

    // Backing list for this adapter; the notify calls in the methods below are given indexes into
    // this list.
    private val items = mutableListOf<Product>()

    // With forceUpdate the list is replaced and everything is redrawn. Otherwise the products are
    // appended, so with 10 items a 5-item append notifies range (10, 5). Without forceUpdate an
    // empty list does nothing, and duplicates are not filtered out.
    fun updateAdapter(products: List<Product>, forceUpdate: Boolean = false) {
        if (forceUpdate) {
            items.clear()
            items.addAll(products)
            notifyDataSetChanged()
        } else if (products.isNotEmpty()) {
            val insertIndex = items.size
            items.addAll(products)
            notifyItemRangeInserted(insertIndex, products.size)
        }
    }

    // Changes the stored Product in place and redraws every index whose id matches. If the id is
    // not found, nothing happens.
    fun updateBookmarkState(productId: String, isBookmarked: Boolean) {
        items.forEachIndexed { index, item ->
            if (item.id == productId) {
                item.isBookmarked = isBookmarked
                notifyItemChanged(index)
            }
        }
    }

    // Like updateBookmarkState but sends no notification, so the caller must redraw the returned
    // index. Returns the last matching index, or -1 when no item has that id.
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(
            R.layout.item_product_collection_suggest,
            parent,
            false
        )
        return ItemSuggestCollectionProductVH(
            item,
            userPref,
            onItemProductClickListener,
            onItemBookmarkClickListener,
            onItemBuyNowClickListener,
            onCheckMyProduct,
            isShowIconBookmark,
            isShowIconRanking
        ).apply {
            // In single-line mode each card is sized from the parent's measured width at creation
            // time: a 750px parent gives 750 * 107 / 375 = 214px. Integer division truncates the
            // result.
            if (isSingleLine) {
                itemView.layoutParams = ViewGroup.LayoutParams(
                    parent.measuredWidth * 107 / 375,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemSuggestCollectionProductVH) {
            // The adapter position is passed through so bind can derive a 1-based rank from it.
            holder.bind(items[position],position)
        }
    }

    class ItemSuggestCollectionProductVH(
        view: View,
        private val userPref: UserPref,
        private val onItemProductClickListener: (product: Product) -> Unit,
        private val onItemBookmarkClickListener: (product: Product) -> Unit,
        private val onItemBuyNowClickListener: (product: Product) -> Unit,
        private val onCheckMyProduct: ((product: Product) -> Boolean)? = null,
        private val isShowIconBookmark: Boolean = true,
        private val isShowIconRanking: Boolean = false,
    ) : RecyclerView.ViewHolder(view) {

        private var countDownTimer: CountDownTimer? = null

        // Background of the buy button as inflated, used when the product is available.
        private val buyNowBackground =
            itemView.findViewById<TextView>(R.id.tvDescriptionBuyGroup).background

        // Shows the tags in order; the later ones only while fewer than 3 are visible
        private fun onDisplayLabel(productModel: ProductModel) {
            // Counts the tags made visible so far. Only the first three tags are shown
            // unconditionally; the rest also need the count to be below 3.
            var displayed = 0

            itemView.findViewById<TextView>(R.id.tvTagVoucher).run {
                applyGradientColorPink()
                setVisible(productModel.product.hasVoucher)
                if (visibility == View.VISIBLE) displayed++
            }

            itemView.findViewById<AppCompatImageView>(R.id.ivFreeShipTag).run {
                setVisible(productModel.product.hasFreeship)
                if (visibility == View.VISIBLE) displayed++
            }

            itemView.findViewById<AppCompatImageView>(R.id.ivGroupBuyTag).run {
                setVisible(productModel.isGroupBuy)
                if (visibility == View.VISIBLE) displayed++
            }

            // Example: a product with a voucher, free shipping and group buy already has displayed
            // = 3, so this tag and every later one stay hidden.
            itemView.findViewById<AppCompatImageView>(R.id.ivTagBiduAir).run {
                val isShow = productModel.isBiduAir
                setVisible(isShow && displayed < 3)
                if (visibility == View.VISIBLE) displayed++
            }

            itemView.findViewById<TextView>(R.id.tvTagNew).run {
                setVisible(productModel.isShowNewProduct && displayed < 3)
                if (visibility == View.VISIBLE) displayed++
            }

            itemView.findViewById<TextView>(R.id.tvTagAuthentic).run {
                setVisible(productModel.product.isGenuineItem && displayed < 3)
                if (visibility == View.VISIBLE) displayed++
            }

            // This is the last tag, so the count is not incremented.
            itemView.findViewById<TextView>(R.id.tvTagGuaranteed).run {
                setVisible(productModel.product.isGuaranteedItem && displayed < 3)
            }
        }

        fun bind(product: Product, position: Int = 0) {
            val productModel = ProductModel(product)
            val name = productModel.name
            val image = productModel.image ?: ""
            // A group-buy minimum price, when present, takes precedence over the regular minimum
            // sale price.
            val sale = productModel.groupBuyMinSalePrice ?: productModel.minSalePrice
            val originPrice = productModel.beforeSalePrice
            // Positions are 0-based, so position 0 shows rank 1.
            val rank = position + 1

            // The tag container is shown when at least one of the seven flags checked by
            // onDisplayLabel is set. Individual tags may still be hidden by the limit of three.
            val isShowTag =
                (product.isGuaranteedItem
                        || product.isGenuineItem
                        || productModel.isBiduAir
                        || productModel.isGroupBuy
                        || product.hasVoucher
                        || product.hasFreeship
                        || productModel.isShowNewProduct
                        )
            itemView.findViewById<LinearLayout>(R.id.viewTagAuthenticGuaranteed)
                .setVisible(isShowTag)

            onDisplayLabel(productModel)

            // Sets the gradient overlay on every bind, before the product image is loaded.
            itemView.findViewById<ImageView>(R.id.ivProductImage).foreground = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.gradient_gray_10
            )
            itemView.findViewById<ImageView>(R.id.ivProductImage).loadImageProduct(image)
            itemView.findViewById<TextView>(R.id.tvProductName).text = name
            itemView.findViewById<TextView>(R.id.tvProductPrice).text = sale

            itemView.findViewById<TextView>(R.id.tvProductSold).apply {
                // The sold count is shown only when it is positive, but its text is set for zero
                // as well.
                setVisible(productModel.totalSold > 0)
            }

            if (productModel.totalSold >= 0) {
                itemView.findViewById<TextView>(R.id.tvProductSold).text =
                    itemView.context.getString(
                        R.string.sold_s,
                        productModel.totalSold.formatToString()
                    )
            }
            // Ranking badge appears only when enabled, for positions 0 to 9 (ranks 1 to 10), and
            // not for group-buy products. In that case the out-of-stock label is forced off, so a
            // top-10 item never shows both. Example: position 9 shows "10", while position 10
            // falls through to the else branch.
            if (isShowIconRanking && rank <= 10 && !productModel.isGroupBuy) {
                itemView.findViewById<TextView>(R.id.tvTagRanking).text = rank.toString()
                itemView.findViewById<TextView>(R.id.tvTagRanking).setVisible(true)
                itemView.findViewById<TextView>(R.id.tvOutOfStock).setVisible(false)
            } else {
                itemView.findViewById<TextView>(R.id.tvTagRanking).setVisible(false)
                itemView.findViewById<TextView>(R.id.tvOutOfStock)
                    .setVisible(productModel.isOutOfStock)
            }

            updateBookmarkState(productModel.bookmarkedState)
            // The bookmark icon is hidden when bookmarks are turned off or when the product's shop
            // id equals the user's own shop id.
            itemView.findViewById<AppCompatImageView>(R.id.ivBookmark).apply {
                setVisible(isShowIconBookmark && userPref.getShopId() != productModel.shopId)
            }.setOnDelayClickListener {
                onItemBookmarkClickListener(product)
            }

            // Listeners are reassigned on every bind, so a recycled holder reports the product
            // currently bound to it.
            itemView.setOnDelayClickListener {
                onItemProductClickListener(product)
            }

            itemView.findViewById<TextView>(R.id.tvDescriptionBuyGroup).apply {
                setOnDelayClickListener {
                    onItemBuyNowClickListener(product)
                }
                // An out-of-stock product gets a gray background and a disabled button. Otherwise
                // the background saved at construction is restored, because a recycled holder may
                // still carry the gray one.
                if (productModel.isOutOfStock) {
                    setBackgroundResource(R.drawable.bg_gray_slive_corner_4)
                    isEnabled = false
                } else {
                    background = buyNowBackground
                    isEnabled = true
                }
                // When no onCheckMyProduct is supplied, the button is visible. When the check
                // returns true, the button is hidden.
                val isVisible = onCheckMyProduct?.invoke(product)?.let { !it } ?: true
                setVisible(isVisible)
            }
        }

        /**
         * Only swaps the heart drawable. Visibility and the click listener are set in bind.
         */
        fun updateBookmarkState(isBookmarked: Boolean) {
            itemView.findViewById<AppCompatImageView>(R.id.ivBookmark)
                .imageDrawable(
                    if (isBookmarked) {
                        R.drawable.ic_heart_pink
                    } else {
                        R.drawable.ic_heart
                    }
                )
        }
    }
}
