/*
 * Builds a regular customer trend request for one shop from positional arguments and returns the
 * repository's observable result without changing it.
 */
package com.dalvivo.seller.usecase.shop_statistics

import com.dalvivo.seller.pojo.model.shop_statistics.UserTrendRegularCustomer
import com.dalvivo.seller.pojo.repository.ShopRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetUserTrendRegularCustomerStatisticsUserCase @Inject constructor(
    private val shopRepository: ShopRepository
) {
    fun execute(vararg params: Any?): Observable<UserTrendRegularCustomer> {
        // Four arguments are needed at minimum; the first two must be non-null Strings, while
        // dates fall back to null.
        val shopId = params[0] as String
        val dateType = params[1] as String
        val startDate = params[2] as? Long
        val endDate = params[3] as? Long
        // A fifth argument that is missing or not a String leaves the filter null, so it may be
        // omitted.
        val filter = params.runCatching { this[4] as? String }.getOrNull()
        return shopRepository.getUserTrendRegularCustomerStatistics(shopId, dateType, startDate, endDate, filter)
    }
}
