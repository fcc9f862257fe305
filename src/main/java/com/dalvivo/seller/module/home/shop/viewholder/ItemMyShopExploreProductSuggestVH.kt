/*
 * Fills one product card in a RecyclerView list. It wraps the Product in ProductModel for derived
 * display values, then sets the image, name, prices, tags, location, sold count and stock label,
 * choosing a group-buy or a regular look. One RowCountDown belongs to the holder for its whole
 * life, so each bind cancels it before a new countdown may start, because the holder is reused for
 * other products. Clicks on the card, the bookmark and the group-buy tag pass the bound Product to
 * the constructor lambdas, and UserPref decides whether the bookmark icon is shown at all.
 */
package com.dalvivo.seller.module.home.shop.viewholder

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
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
import com.dalvivo.seller.R
import com.dalvivo.seller.module.product.ProductModel
import com.dalvivo.seller.module.shared.utils.applyGradientColorBlack
import com.dalvivo.seller.module.shared.utils.applyGradientColorPink
import com.dalvivo.seller.pojo.model.Product
import kotlinx.android.synthetic.main.item_my_shop_explore_product_suggest.view.*

class ItemMyShopExploreProductSuggestVH(
    view: View,
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onBookmarkProductClickListener: (Product) -> Unit,
    private val onItemTagClickListener: (Product) -> Unit
) : RecyclerView.ViewHolder(view) {

    // Built once per holder and bound to this row's countdown text view, so every later bind
    // reuses the same instance.
    private val countDown = RowCountDown(itemView) { itemView.tvTimeCountDownGroupBuy }

    fun bind(product: Product?) {
        // A null product skips the whole block, so the views keep whatever the previous bind left
        // in them.
        product?.run {
            val model = ProductModel(this)
            val name = model.name
            val beforeSalePrice = model.beforeSalePrice
            val image = model.image.orEmpty()
            val salePrice = model.salePrice
            // Group-buy items show their group-buy minimum price, falling back to the plain
            // minimum sale price when that is null.
            val groupBuyMinSalePrice = model.groupBuyMinSalePrice ?: model.minSalePrice
            itemView.ivProductImage.loadImageProduct(image)
            itemView.tvProductName.text = name
            if (model.isGroupBuy) {
                itemView.tvProductPrice.applyGradientColorPink()
                itemView.tvProductPrice.text = groupBuyMinSalePrice
            } else {
                itemView.tvProductPrice.text = salePrice
                itemView.tvProductPrice.applyGradientColorBlack()
            }
            // The shared tag container is visible if either tag applies, while each label follows
            // its own flag.
            itemView.viewTagAuthenticGuaranteed.setVisible(isGuaranteedItem || isGenuineItem)
            itemView.tvTagAuthentic.setVisible(isGenuineItem)
            itemView.tvTagGuaranteed.setVisible(isGuaranteedItem)
            val groupBuyMemberMinPrice = model.groupBuyMemberMinPrice
            val current = System.currentTimeMillis()
            // A missing end time becomes "now", so a running countdown would start with zero
            // remaining. For example, an end of 10,000 and a current time of 4,000 give 6,000 ms.
            val endTime = model.groupBuyEndTime ?: current
            if (model.isGroupBuy) {
                itemView.ivTagGroupBuy.setVisible(true)
                itemView.ivTagGroupBuy.setImageResource(R.drawable.ic_tag_group_buy)
                itemView.ivTagGroupBuy.setOnDelayClickListener {
                    onItemTagClickListener.invoke(this)
                }
            } else {
                itemView.ivTagGroupBuy.setVisible(false)
            }
            itemView.tvGroupBuyNumberOfMember.setVisible(groupBuyMemberMinPrice != null)
            itemView.tvGroupBuyNumberOfMember.text = itemView.context.getString(
                R.string.when_group_buy_s_number,
                groupBuyMemberMinPrice?.formatToString()
            )
            // Stops any countdown left over from the product this recycled holder showed before,
            // ahead of choosing the new state.
            countDown.cancel()
            // Only COMING_SOON and RUNNING show the timer line. COMING_SOON shows static grey
            // text, RUNNING a live countdown, and END or any other status hides it.
            when (model.groupBuyStatus) {
                ProductModel.GroupBuyStatus.COMING_SOON -> {
                    itemView.tvTimeCountDownGroupBuy.show()
                    itemView.tvTimeCountDownGroupBuy.setColorText(R.color.colorGrayDusty)
                    itemView.tvTimeCountDownGroupBuy.typeface =
                        ResourcesCompat.getFont(itemView.context, R.font.lexend_regular)
                    itemView.tvTimeCountDownGroupBuy.text =
                        itemView.context.getString(R.string.coming_soon)
                }
                ProductModel.GroupBuyStatus.RUNNING -> {
                    itemView.tvTimeCountDownGroupBuy.show()
                    itemView.tvTimeCountDownGroupBuy.setColorText(R.color.colorGrayCod)
                    itemView.tvTimeCountDownGroupBuy.typeface =
                        ResourcesCompat.getFont(itemView.context, R.font.lexend_semi_bold)
                    // Passes the end timestamp together with the milliseconds still left, worked
                    // out from the same current time read above.
                    countDown.start(endTime, endTime - current)
                }
                ProductModel.GroupBuyStatus.END -> {
                    itemView.tvTimeCountDownGroupBuy.hide()
                }
                else -> {
                    itemView.tvTimeCountDownGroupBuy.hide()
                }
            }
            itemView.tvProductBeforeSalePrice.setVisible(model.isShowBeforeSalePrice)
            if (model.isShowBeforeSalePrice) {
                itemView.tvProductBeforeSalePrice.applyStrikeThrough(beforeSalePrice)
            }
            // Discount and "new" tags are suppressed for group-buy products, even when the model
            // asks for them.
            itemView.viewTags.setVisible((model.isShowDiscountPercent || model.isShowNewProduct) && !model.isGroupBuy)
            itemView.tvLabelDiscount.setVisible(model.isShowDiscountPercent && !model.isGroupBuy)
            if (model.isShowDiscountPercent) {
                itemView.tvLabelDiscount.text = "${model.discountPercent}%"
            }
            itemView.tvLabelNew.setVisible(model.isShowNewProduct && !model.isGroupBuy)
            // The visibility check and the text assignment each call getLocation, so the same
            // non-empty value decides both.
            itemView.tvProductLocation.setVisible(model.getLocation(itemView.context).isNullOrEmpty().not())
            if (model.getLocation(itemView.context).isNullOrEmpty().not()) {
                itemView.tvProductLocation.text = model.getLocation(itemView.context)
            }
            itemView.tvOutOfStock.setVisible(model.isOutOfStock)
            itemView.tvProductSold.setVisible(model.totalSold > 0)
            if (model.totalSold >= 0) {
                itemView.tvProductSold.text =
                    itemView.context.getString(R.string.sold_s, model.totalSold.formatToString())
            }
            // Draws the icon from the model's saved state; updateBookmarkState can also be called
            // alone to flip it.
            updateBookmarkState(model.bookmarkedState)
            // Products of the user's own shop cannot be bookmarked
            val shopId = this.shop?.id ?: this.shopId
            // A null shop id on both sides counts as equal, which also hides the icon.
            itemView.ivBookmark.setVisible(userPref.userInfo?.shop?.id != shopId)
            itemView.ivBookmark.setOnDelayClickListener {
                onBookmarkProductClickListener.invoke(this)
            }
            itemView.setOnDelayClickListener {
                onItemProductClickListener.invoke(this)
            }
        }
    }

    // Swaps only the bookmark drawable: the filled icon when bookmarked, the outline icon
    // otherwise.
    fun updateBookmarkState(isBookmarked: Boolean) {
        itemView.ivBookmark.imageDrawable(
            if (isBookmarked) R.drawable.ic_bookmark_product_seller
            else R.drawable.ic_unbookmark_product_seller
        )
    }
}
