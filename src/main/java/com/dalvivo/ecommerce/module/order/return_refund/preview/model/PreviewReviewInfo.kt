/*
 * Adapts an ordered item, its star rating and shipped time to RatingProductInfo so review-style
 * screens can show it. Prices come from the variant first, then the product, and are formatted
 * through PriceUtils.
 */
package com.dalvivo.ecommerce.module.order.return_refund.preview.model

import android.os.Parcelable
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.ecommerce.module.review_manager.model.RatingProductInfo
import com.dalvivo.ecommerce.pojo.model.OrderItem
import kotlinx.parcelize.Parcelize
import java.text.Normalizer

@Parcelize
data class PreviewReviewInfo(
    val orderItem: OrderItem,
    val ratingStar: Int,
    var orderShippedTime: String? = null
) : Parcelable, RatingProductInfo {

    /**
     * A missing id becomes an empty string.
     */
    val orderItemId: String
        get() = orderItem.id.orEmpty()

    val salePrice: Long?
        get() = orderItem.variant?.salePrice ?: orderItem.product?.salePrice

    val beforeSalePrice: Long?
        get() = orderItem.variant?.beforeSalePrice ?: orderItem.product?.beforeSalePrice


    override fun getProductId(): String {
        return orderItem.productId.orEmpty()
    }

    override fun getProductName(): String {
        val name = orderItem.product?.name.orEmpty()
        // NFKC folds compatibility forms, so a full-width letter becomes its plain form.
        return Normalizer.normalize(name, Normalizer.Form.NFKC)
    }

    override fun getProductImage(): String {
        return orderItem.images?.firstOrNull().orEmpty()
    }

    override fun getDiscountPercent(): Int {
        return 0
    }

    override fun isShowTotalPrice(): Boolean {
        // The struck-through price shows only when the before-sale price exceeds the sale price.
        return beforeSalePrice.getDefault() > salePrice.getDefault()
    }

    override fun getTotalPrice(): String {
        return PriceUtils.convertLongToPrice(beforeSalePrice.getDefault())
    }

    override fun getFinalPrice(): String {
        return PriceUtils.convertLongToPrice(salePrice.getDefault())
    }

    override fun isRated(): Boolean {
        // Always true: the item is shown as already rated.
        return true
    }

    override fun getVariants(): List<String> {
        return orderItem.variant?.optionValues?.mapNotNull { it.name }.orEmpty()
    }

    override fun getTimeRated(): String {
        // The shipped time stands in as the rating time, formatted as day-month-year
        // hours:minutes.
        return DateTimeUtils.convertUTCToDateString(orderShippedTime.orEmpty(), "dd-MM-yyyy HH:mm")
    }

    override fun getRating(): Float {
        // The whole-star rating is widened, so 4 becomes 4.0f.
        return ratingStar.toFloat()
    }
}
