/*
 * Turns positional arguments into a live stream user trend request for the shop repository and
 * returns its observable.
 */
package com.dalvivo.seller.usecase.shop_statistics

import com.dalvivo.seller.pojo.model.shop_statistics.UserTrendLiveStream
import com.dalvivo.seller.pojo.repository.ShopRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetUserLiveStreamStatisticsUserCase @Inject constructor(
    private val shopRepository: ShopRepository
) {
    fun execute(vararg params: Any?): Observable<UserTrendLiveStream> {
        // Shop id and date type are hard casts and throw if absent or not Strings; the dates
        // become null when not Long.
        val shopId = params[0] as String
        val dateType = params[1] as String
        val startDate = params[2] as? Long
        val endDate = params[3] as? Long
        // The filter is optional: omitting the fifth argument yields null instead of an exception.
        val filter = params.runCatching { this[4] as? String }.getOrNull()
        return shopRepository.getUserTrendLiveStreamStatistics(shopId, dateType, startDate, endDate, filter)
    }
}
