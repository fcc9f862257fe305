/*
 * Unpacks a shop id and an optional start and end date from positional arguments and returns the
 * shop repository's statistics stream for them unchanged.
 */
package com.dalvivo.seller.usecase.shop_statistics

import com.dalvivo.seller.pojo.model.StatisticsData
import com.dalvivo.seller.pojo.repository.ShopRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetGeneralAndChartStatisticsUseCase @Inject constructor(
    private val shopRepository: ShopRepository
) {
    fun execute(vararg params: Any?): Observable<StatisticsData> {
        // At least three arguments are required; the first must be a String, while a null or
        // non-Long date becomes null.
        val shopId = params[0] as String
        val startDate = params[1] as? Long
        val endDate = params[2] as? Long
        return shopRepository.getGeneralAndChartStatistics(shopId, startDate, endDate)
    }
}
