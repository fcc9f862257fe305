/*
 * Shows products in a RecyclerView list, with each row built from a Product through a
 * ProductModel. The adapter owns the list: it either replaces it outright or appends pages to it.
 * It passes the three click callbacks from its constructor into every view holder it creates. Each
 * holder's bind resets and fills every view in the row, because holders are recycled. That
 * includes the group-buy countdown, which it cancels before anything else can start it again.
 * Bookmark changes edit the stored Product objects in place and then either rebind the row or
 * return its index to the caller.
 */
package com.dalvivo.seller.module.home.product

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getShopId
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.applyStrikeThrough
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.utils.applyColorGrayCod
import com.dalvivo.common.widgets.RowCountDown
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.module.product.ProductModel
import com.dalvivo.seller.module.shared.utils.applyGradientColorPink
import com.dalvivo.seller.pojo.model.Product

class ProductAdapter(
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onItemTagClickListener: (Product) -> Unit,
    private val isSingleLine: Boolean = false,
) : BaseAdapter<ProductAdapter.ItemProductVH>() {

    /**
     * Holds the same Product objects the caller passed in, so bookmark edits made here also change
     * the caller's objects.
     */
    private val items: MutableList<Product> = mutableListOf()

    /**
     * With forceUpdate the whole list is replaced and fully redrawn, and an empty list then clears
     * the screen. Without it, new products are appended: for example, with 20 rows and 10 new
     * products, rows 20 to 29 are announced as inserted. An empty page without forceUpdate changes
     * nothing.
     */
    fun updateAdapter(products: List<Product>, forceUpdate: Boolean = false) {
        if (forceUpdate) {
            items.clear()
            items.addAll(products)
            notifyDataSetChanged()
        } else if (products.isNotEmpty()) {
            val oldSize = items.size
            items.addAll(products)
            notifyItemRangeInserted(oldSize, products.size)
        }
    }

    /**
     * Every matching product is changed and rebound, so duplicate ids each get refreshed.
     */
    fun updateBookmarkState(productId: String, isBookmarked: Boolean) {
        items.forEachIndexed { position, product ->
            if (product.id == productId) {
                product.bookmarked = isBookmarked
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Unlike updateBookmarkState it sends no notification. It returns the last matching index, or
     * -1, so the caller must refresh that row itself, for example through the holder's
     * updateBookmarkState.
     */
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

    class ItemProductVH(
        view: View,
        private val userPref: UserPref,
        private val onItemProductClickListener: (Product) -> Unit,
        private val onItemBookmarkClickListener: (Product) -> Unit,
        private val onItemTagClickListener: (Product) -> Unit,
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Each holder has one timer for its tvTimeCountDown view, and it is reused on every bind.
         */
        private val countDown = RowCountDown(itemView) { itemView.findViewById(R.id.tvTimeCountDown) }

        fun bind(product: Product) = itemView.run {

            val productModel = ProductModel(product)
            val name: String = productModel.name
            val thumbUrl: String = productModel.image.orEmpty()

            val discountPrice = productModel.salePrice

            // Falls back to minSalePrice when the product has no group-buy minimum.
            val groupBuyPrice = productModel.groupBuyMinSalePrice ?: productModel.minSalePrice

            val beforeSalePrice = productModel.beforeSalePrice

            findViewById<ImageView>(R.id.ivProductImage).loadImageProduct(thumbUrl)
            findViewById<TextView>(R.id.tvProductName).text = name
            // The price colour style is set on both branches, so a recycled row never keeps the
            // other style.
            if (productModel.isGroupBuy) {
                findViewById<TextView>(R.id.tvProductPrice).applyGradientColorPink()
                findViewById<TextView>(R.id.tvProductPrice).text = groupBuyPrice
            } else {
                findViewById<TextView>(R.id.tvProductPrice).applyColorGrayCod()
                findViewById<TextView>(R.id.tvProductPrice).text = discountPrice
            }
            // The tag container shows if any one of the three tags applies, and each tag then sets
            // its own visibility.
            findViewById<LinearLayout>(R.id.viewTagAuthenticGuaranteed).setVisible(
                product.isGuaranteedItem || product.isGenuineItem || product.biduAir
            )
            findViewById<TextView>(R.id.tvTagAuthentic).setVisible(product.isGenuineItem)
            findViewById<TextView>(R.id.tvTagGuaranteed).setVisible(product.isGuaranteedItem)
            findViewById<TextView>(R.id.tvTagBIDUAir).setVisible(product.biduAir)

            val groupBuyMemberMinPrice: Int? = productModel.groupBuyMemberMinPrice
            val currentTimeMillis = System.currentTimeMillis()
            // A missing end time falls back to now, which makes the remaining time given to the
            // countdown zero.
            val groupBuyEndTime: Long = productModel.groupBuyEndTime ?: currentTimeMillis

            if (productModel.isGroupBuy) {
                findViewById<ImageView>(R.id.ivTypeBestPrice).setVisible(true)
                findViewById<ImageView>(R.id.ivTypeBestPrice).setImageResource(R.drawable.ic_tag_group_buy)
                findViewById<ImageView>(R.id.ivTypeBestPrice).setOnDelayClickListener {
                    onItemTagClickListener.invoke(product)
                }
            } else {
                findViewById<ImageView>(R.id.ivTypeBestPrice).setVisible(false)
            }
            findViewById<TextView>(R.id.tvGroupBuyNumberMember).setVisible(
                groupBuyMemberMinPrice != null
            )
            // The text is set even while the view is hidden, so a null member price is only
            // formatted and never shown.
            findViewById<TextView>(R.id.tvGroupBuyNumberMember).text =
                context.getString(
                    R.string.when_group_buy_s_number,
                    groupBuyMemberMinPrice?.formatToString()
                )

            // Stops any timer left over from the product this recycled holder showed before.
            // Without this, an old countdown could keep writing into this row.
            countDown.cancel()

            when (productModel.groupBuyStatus) {
                ProductModel.GroupBuyStatus.RUNNING -> {
                    findViewById<TextView>(R.id.tvTimeCountDown).show()
                    findViewById<TextView>(R.id.tvTimeCountDown).setColorText(R.color.colorGrayCod)
                    findViewById<TextView>(R.id.tvTimeCountDown).typeface =
                        ResourcesCompat.getFont(context, R.font.lexend_semi_bold)
                    // Passes the end time and the remaining time. For example, an end 90,000 ms
                    // from now gives 90,000.
                    countDown.start(groupBuyEndTime, groupBuyEndTime - currentTimeMillis)
                }

                // Shows static text and starts no timer, since the timer was already cancelled
                // above.
                ProductModel.GroupBuyStatus.COMING_SOON -> {
                    findViewById<TextView>(R.id.tvTimeCountDown).show()
                    findViewById<TextView>(R.id.tvTimeCountDown).setColorText(R.color.colorGrayDusty)
                    findViewById<TextView>(R.id.tvTimeCountDown).typeface =
                        ResourcesCompat.getFont(context, R.font.lexend_regular)
                    findViewById<TextView>(R.id.tvTimeCountDown).text =
                        context.getString(R.string.coming_soon)
                }

                else -> findViewById<TextView>(R.id.tvTimeCountDown).hide()
            }

            findViewById<TextView>(R.id.tvProductBeforeSalePrice).setVisible(
                productModel.isShowBeforeSalePrice
            )

            if (productModel.isShowBeforeSalePrice) {
                findViewById<TextView>(R.id.tvProductBeforeSalePrice).applyStrikeThrough(
                    beforeSalePrice
                )
            }

            findViewById<TextView>(R.id.tvLabelDiscount).setVisible(
                productModel.isShowDiscountPercent
            )

            if (productModel.isShowDiscountPercent) {
                findViewById<TextView>(R.id.tvLabelDiscount).text =
                    "${productModel.discountPercent}%"
            }

            findViewById<TextView>(R.id.tvLabelNew).setVisible(productModel.isShowNewProduct)

            // The location is worked out up to three times per bind, and the text is only set when
            // it is non-empty.
            findViewById<TextView>(R.id.tvProductLocation).setVisible(
                productModel.getLocation(context).isNullOrEmpty().not()
            )

            if (productModel.getLocation(context).isNullOrEmpty().not()) {
                findViewById<TextView>(R.id.tvProductLocation).text =
                    productModel.getLocation(context)
            }

            findViewById<TextView>(R.id.tvOutOfStock).setVisible(productModel.isOutOfStock)

            // The sold count shows only when above zero. The text is still set for zero, on a
            // hidden view.
            findViewById<TextView>(R.id.tvProductSold).setVisible(productModel.totalSold > 0)

            if (productModel.totalSold >= 0) {
                findViewById<TextView>(R.id.tvProductSold).text =
                    context.getString(R.string.sold_s, productModel.totalSold.formatToString())
            }

            // Chooses the filled or empty bookmark icon from the product's current state.
            updateBookmarkState(productModel.bookmarkedState)

            // The bookmark is hidden when the product belongs to the signed-in user's own shop.
            findViewById<ImageView>(R.id.ivBookmark).setVisible(
                userPref.getShopId() != productModel.shopId
            )

            findViewById<ImageView>(R.id.ivBookmark).setOnDelayClickListener {
                onItemBookmarkClickListener.invoke(product)
            }

            // A tap anywhere on the row opens the product. Listeners are replaced on each bind so
            // they always point at the current product.
            setOnDelayClickListener {
                onItemProductClickListener.invoke(product)
            }
        }

        /**
         * Can be called on its own to swap only the icon, without redoing the whole bind.
         */
        fun updateBookmarkState(isBookmarked: Boolean) {
            val drawableRes =
                if (isBookmarked) R.drawable.ic_bookmark_product_seller else R.drawable.ic_unbookmark_product_seller
            itemView.findViewById<ImageView>(R.id.ivBookmark).imageDrawable(drawableRes)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemProductVH {
        return ItemProductVH(
            inflateView(parent, R.layout.item_product_seller),
            userPref,
            onItemProductClickListener,
            onItemBookmarkClickListener,
            onItemTagClickListener
        ).apply {
            if (isSingleLine) {
                // The row width is 107/375 of the parent's measured width, multiplied before
                // dividing to keep integer precision. A 375 px parent gives 107 and a 1080 px
                // parent gives 308. A parent not yet measured gives 0.
                val paddingWidth = parent.measuredWidth * 107 / 375
                itemView.layoutParams = ViewGroup.LayoutParams(
                    paddingWidth, ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemProductVH, position: Int) {
        // The position comes from the RecyclerView and indexes straight into the adapter's own
        // list.
        holder.bind(items[position])
    }
}
