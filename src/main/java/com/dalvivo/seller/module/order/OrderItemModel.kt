/*
 * Wraps a possibly null OrderItem and turns its fields into display values, each recomputed from
 * the wrapped item on every read. Prices come from the variant when it lists option values and
 * from the product otherwise. The string forms pass those numbers through
 * PriceUtils.convertLongToPrice. A null item or missing field yields an empty string, 0 or null
 * instead of failing.
 */
package com.dalvivo.seller.module.order

import com.dalvivo.common.localized.getLocalized
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.seller.pojo.model.OptionValue
import com.dalvivo.seller.pojo.model.OrderItem
import com.dalvivo.seller.pojo.model.OrderRoom

class OrderItemModel(private val orderItem: OrderItem?) {

    val orderItemId get() = orderItem?.id

    val productId get() = orderItem?.product?.id

    val productImage get() = orderItem?.images?.firstOrNull()

    val productName: String
        get() {
            return orderItem?.product?.name.orEmpty()
        }

    val orderCode: String
        get() {
            return orderItem?.orderId.orEmpty()
        }

    val quantity: Int
        get() {
            return orderItem?.quantity ?: 0
        }

    val productPrice: Long
        get() {
            // The variant price is used only when the variant has at least one option value; an
            // empty or null list falls back to the product sale price, and a missing price becomes
            // 0.
            return if (orderItem?.variant?.optionValues.isNullOrEmpty()) {
                orderItem?.product?.salePrice ?: 0L
            } else {
                orderItem?.variant?.salePrice ?: 0L
            }
        }

    val orderRoom: OrderRoom?
        get() {
            return orderItem?.orderRoom
        }

    val beforeSaleProductPrice: Long?
        get() {
            return if (orderItem?.variant?.optionValues.isNullOrEmpty()) {
                orderItem?.product?.beforeSalePrice
            } else {
                orderItem?.variant?.beforeSalePrice
            }
        }

    val productPriceString: String
        get() {
            // This is the line total, not the unit price: a price of 50000 with quantity 3 formats
            // 150000.
            return PriceUtils.convertLongToPrice(productPrice.times(quantity))
        }

    val beforeSaleProductPriceString: String?
        get() {
            return beforeSaleProductPrice?.let { PriceUtils.convertLongToPrice(it) }
        }

    fun getVariationValue(appLanguage: AppLanguage): String {
        val builder = StringBuilder()
        val optionValues = orderItem?.variant?.optionValues.orEmpty()
        // Only the first two option values are read and any further ones are ignored; a second
        // value can only exist when a first one does.
        val firstOptionValue: OptionValue? = if (optionValues.isNotEmpty()) optionValues[0] else null
        val lastOptionValue: OptionValue? = if (optionValues.size >= 2) optionValues[1] else null
        firstOptionValue?.let {
            // Names are localized and joined by a single space, and the final trim drops the
            // leading space when the first name is empty.
            builder.append(it.name.orEmpty().getLocalized(appLanguage))
        }
        lastOptionValue?.let {
            builder.append(" ").append(it.name.orEmpty().getLocalized(appLanguage))
        }
        return builder.toString().trim()
    }

    val variantString: String
        get() {
            val builder = StringBuilder()
            val optionValues = orderItem?.variant?.optionValues.orEmpty()
            val firstOptionValue: OptionValue? = if (optionValues.isNotEmpty()) optionValues[0] else null
            val lastOptionValue: OptionValue? = if (optionValues.size >= 2) optionValues[1] else null
            firstOptionValue?.let {
                // Unlike getVariationValue, the raw names are used and joined by ", ".
                builder.append(it.name.orEmpty())
            }
            lastOptionValue?.let {
                builder.append(", ").append(it.name.orEmpty())
            }
            return builder.toString().trim()
        }

    val isHaveVariant: Boolean
        get() {
            // Only an option value with a non-blank name counts, so a variant whose names are all
            // blank reports false.
            return orderItem?.variant?.optionValues.orEmpty().any { it.name.isNullOrBlank().not() }
        }

    val priceGroupBuyOrder get() = orderItem?.orderGroupBuyPrice

    val priceGroupBuyOrderString get() = priceGroupBuyOrder?.let { PriceUtils.convertLongToPrice(it) }

    val numberOfMemberOrderGroupBuy get() = orderItem?.orderGroupBuyMember

    /**
     * The price and the member count must both be present.
     */
    val isGroupBuyOrder get() = priceGroupBuyOrder != null && numberOfMemberOrderGroupBuy != null

    /**
     * Integer percentage off: a price of 66 against 99 gives 6600 / 99 = 66, so 34. It is 0 when
     * there is no before-sale price or it is zero.
     */
    val discountPercent get() = if (beforeSaleProductPrice != null && beforeSaleProductPrice != 0L) (100L - (productPrice * 100 / beforeSaleProductPrice!!)) else 0L
}
