/*
 * Wraps a Promotion for display and turns its nullable fields into ready values: a null name or
 * product list becomes empty, the discount gets a percent sign, and both times are formatted as
 * day-month-year hours:minutes.
 */
package com.dalvivo.seller.module.promotion

import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.model.Promotion

class PromotionModel(
    val promotion: Promotion
) {
    val promotionName: String
        get() = promotion.name.orEmpty()

    val promotionDiscountFormatPercent: String
        get() = "${promotion.discount.getDefault()}%"

    val promotionProducts: List<Product> get() = promotion.products.orEmpty()

    val promotionStartTime: String
        get() = DateTimeUtils.convertGMTToDateString(promotion.startTime.orEmpty(), "dd-MM-yyyy HH:mm")

    val promotionEndTime: String
        get() = DateTimeUtils.convertGMTToDateString(promotion.endTime.orEmpty(), "dd-MM-yyyy HH:mm")

    /**
     * Both times are re-formatted on every read, because neither getter caches its result.
     */
    val promotionTimeRange: String
        get() = "$promotionStartTime - $promotionEndTime"
}
