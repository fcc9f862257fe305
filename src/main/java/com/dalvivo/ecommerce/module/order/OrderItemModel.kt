/*
 * Wraps a possibly null OrderItem and turns it into display values for one order line, giving
 * empty strings, zero or null when the item or its nested parts are missing. Prices come from the
 * variant when it has option values and from the product otherwise. The price strings and the
 * discount percent are built from those two prices. Group-buy values are read straight from the
 * item's group-buy price and member count.
 */
package com.dalvivo.ecommerce.module.order

import com.dalvivo.common.ext.default
import com.dalvivo.common.localized.getLocalized
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.pojo.model.OrderItem

class OrderItemModel(private val orderItem: OrderItem?) {
    val orderItemId
        get() = orderItem?.id

    val productId
        get() = orderItem?.product?.id

    val productImage
        get() = orderItem?.images?.firstOrNull()

    val productName
        get() = orderItem?.product?.name.orEmpty()

    val orderCode
        get() = orderItem?.orderId.orEmpty()

    val quantity
        get() = orderItem?.quantity ?: 0

    /**
     * The variant price is used only when the variant has at least one option value; a missing
     * sale price is passed through default.
     */
    val productPrice: Long
        get() = if (!orderItem?.variant?.optionValues.isNullOrEmpty()) {
            orderItem?.variant?.salePrice.default
        } else {
            orderItem?.product?.salePrice.default
        }

    val beforeSaleProductPrice: Long?
        get() = if (!orderItem?.variant?.optionValues.isNullOrEmpty()) {
            orderItem?.variant?.beforeSalePrice
        } else {
            orderItem?.product?.beforeSalePrice
        }

    val beforeSaleProductPriceString
        get() = beforeSaleProductPrice?.let { PriceUtils.convertLongToPrice(it) }

    val productPriceString
        get() = PriceUtils.convertLongToPrice(productPrice)

    /**
     * Joins the localized names of at most the first two option values with a space; trim drops
     * that space when the first name is empty.
     */
    fun getVariationValue(appLanguage: AppLanguage): String {
        val builder = StringBuilder()
        val optionValues = orderItem?.variant?.optionValues.orEmpty()
        val firstVariant = optionValues.getOrNull(0)
        val secondVariant = optionValues.getOrNull(1)
        if (firstVariant != null) {
            builder.append(firstVariant.name.orEmpty().getLocalized(appLanguage))
        }

        if (secondVariant != null) {
            builder.append(" ").append(secondVariant.name.orEmpty().getLocalized(appLanguage))
        }

        return builder.toString().trim()
    }

    /**
     * An order counts as group buy only when both the group-buy price and the member count are
     * present.
     */
    val isGroupBuyOrder
        get() = priceGroupBuyOrder != null && numberMemberRoomGroupBuyOrder != null

    val orderRoom
        get() = orderItem?.orderRoom

    val priceGroupBuyOrder
        get() = orderItem?.orderGroupBuyPrice

    /**
     * With no group-buy price, this shows the normal product price.
     */
    val priceGroupBuyOrderString
        get() = PriceUtils.convertLongToPrice(priceGroupBuyOrder ?: productPrice)

    val numberMemberRoomGroupBuyOrder
        get() = orderItem?.orderGroupBuyMember

    /**
     * Uses integer math that truncates: before 200000 and sale 150000 gives 100 - 75 = 25; before
     * 3 and sale 1 gives 100 - 33 = 67. A null or zero before-sale price gives 0.
     */
    val discountPercent: Long
        get() {
            var percent = 0L
            beforeSaleProductPrice?.takeIf { it != 0L }?.let {
                percent = 100 - ((productPrice * 100) / it)
            }
            return percent
        }

}
