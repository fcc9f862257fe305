/*
 * Maps Discount models onto DiscountService calls for listing by type, deleting, ending, creating
 * and updating. Each returns an RxJava Observable of the response's data or success field. Create
 * and update build the same request body from a Discount. Both pass the start and end times
 * through DateTimeUtils.convertGMTToDateString with pattern "yyyy-MM-dd HH:mm" and zone "GMT".
 */
package com.dalvivo.seller.pojo.repository

import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.seller.pojo.model.Discount
import com.dalvivo.seller.pojo.service.DiscountService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class DiscountRepository @Inject constructor(
    private val discountService: DiscountService
) : BaseRepository() {

    fun getDiscountByType(token: String, type: String): Observable<List<Discount>> {
        return discountService.getDiscounts(type).map { it.data }
    }

    fun deleteDiscount(token: String, discount: Discount): Observable<Boolean> {
        // Only the id is sent. A null id is passed on as an empty string instead of stopping the
        // call, and endDiscount and updateDiscount do the same.
        return discountService.deleteDiscount(discount.id ?: "").map { it.success }
    }

    fun endDiscount(token: String, discount: Discount): Observable<Discount> {
        return discountService.endDiscount(discount.id ?: "").map { it.data }
    }

    fun createDiscount(token: String, discount: Discount): Observable<Discount> {
        // Null start or end times become an empty string before conversion. The keys type and
        // value are filled from discountType and discountValue, and product_ids carries the
        // products field as it stands.
        return discountService.createDiscount(mapOf(
            "name" to discount.name,
            "code" to discount.code,
            "target" to discount.target,
            "start_time" to DateTimeUtils.convertGMTToDateString(
                discount.startTime ?: "",
                "yyyy-MM-dd HH:mm",
                "GMT"
            ),
            "end_time" to DateTimeUtils.convertGMTToDateString(
                discount.endTime ?: "",
                "yyyy-MM-dd HH:mm",
                "GMT"
            ),
            "save_quantity" to discount.saveQuantity,
            "use_quantity" to discount.useQuantity,
            "type" to discount.discountType,
            "value" to discount.discountValue,
            "max_discount_value" to discount.maxDiscountValue,
            "display_mode" to discount.displayMode,
            "min_order_value" to discount.minOrderValue,
            "product_ids" to discount.products,
            "max_budget" to discount.maxBudget
        )).map { it.data }
    }

    /**
     * Builds the same body as createDiscount, key by key, so a field added to one map must be
     * added to the other to keep create and update in step. The id goes in as a separate first
     * argument.
     */
    fun updateDiscount(token: String, discount: Discount): Observable<Discount> {
        return discountService.updateDiscount(discount.id ?: "", mapOf(
            "name" to discount.name,
            "code" to discount.code,
            "target" to discount.target,
            "start_time" to DateTimeUtils.convertGMTToDateString(
                discount.startTime ?: "",
                "yyyy-MM-dd HH:mm",
                "GMT"
            ),
            "end_time" to DateTimeUtils.convertGMTToDateString(
                discount.endTime ?: "",
                "yyyy-MM-dd HH:mm",
                "GMT"
            ),
            "save_quantity" to discount.saveQuantity,
            "use_quantity" to discount.useQuantity,
            "type" to discount.discountType,
            "value" to discount.discountValue,
            "max_discount_value" to discount.maxDiscountValue,
            "display_mode" to discount.displayMode,
            "min_order_value" to discount.minOrderValue,
            "product_ids" to discount.products,
            "max_budget" to discount.maxBudget
        )).map { it.data }
    }
}
