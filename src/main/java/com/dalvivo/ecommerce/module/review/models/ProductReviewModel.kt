/*
 * Adapts an order item under review to RatingProductInfo so it can be shown like a rated product
 * card. Prices come from the variant first and the product second. Rating fields are fixed to
 * not-rated values.
 */
package com.dalvivo.ecommerce.module.review.models

import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.normalizeNFKC
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.ecommerce.module.review.ConditionsRefundProduct
import com.dalvivo.ecommerce.module.review_manager.model.RatingProductInfo
import com.dalvivo.ecommerce.pojo.model.OrderItem
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreateReviewParameter

class ProductReviewModel(
    val isUpdate: Boolean = false,
    val orderItem: OrderItem,
    val createReviewParameter: CreateReviewParameter,
    var conditionRefundReviewProduct: List<ConditionsRefundProduct>? = null
    ) : RatingProductInfo
{
    // Empty string when the product or its id is null.
    override fun getProductId(): String = orderItem.product?.id ?: ""
    override fun getProductName(): String = orderItem.product?.name.orEmpty().normalizeNFKC()
    override fun getProductImage(): String = orderItem.images?.firstOrNull() ?: ""
    // Null option names are skipped, and a missing variant gives an empty list.
    override fun getVariants(): List<String> {
        val variants = mutableListOf<String>()
        orderItem.variant?.optionValues?.forEach {
            if (it.name != null) {
                variants.add(it.name!!)
            }
        }
        return variants
    }

    override fun getDiscountPercent(): Int = 0

    // The variant's price takes precedence; the product's price is the fallback.
    val salePrice: Long?
        get() = orderItem.variant?.salePrice ?: orderItem.product?.salePrice
    val beforeSalePrice: Long?
        get() = orderItem.variant?.beforeSalePrice ?: orderItem.product?.beforeSalePrice

    // True only when the original price is strictly higher, e.g. 200000 before and 150000 sale
    // gives true, while equal prices give false; getDefault stands in for null prices.
    override fun isShowTotalPrice(): Boolean = beforeSalePrice.getDefault() > salePrice.getDefault()
    override fun getTotalPrice(): String = PriceUtils.convertLongToPrice(beforeSalePrice.getDefault())
    override fun getFinalPrice(): String = PriceUtils.convertLongToPrice(salePrice.getDefault())
    // This model never reports a rating: zero, empty time and not rated.
    override fun getRating(): Float = 0f
    override fun getTimeRated(): String = ""
    override fun isRated(): Boolean  = false
}
