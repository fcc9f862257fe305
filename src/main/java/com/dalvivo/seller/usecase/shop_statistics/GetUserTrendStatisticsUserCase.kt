/*
 * Maps positional arguments onto the repository's age and gender user trend query for a shop and
 * returns its stream.
 */
package com.dalvivo.seller.usecase.shop_statistics

import com.dalvivo.seller.pojo.model.shop_statistics.UserTrendAgeGender
import com.dalvivo.seller.pojo.repository.ShopRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetUserTrendStatisticsUserCase @Inject constructor(
    private val shopRepository: ShopRepository
) {
    fun execute(vararg params: Any?): Observable<UserTrendAgeGender> {
        // Shop id and date type must be non-null Strings; a date that is not a Long is passed on
        // as null.
        val shopId = params[0] as String
        val dateType = params[1] as String
        val startDate = params[2] as? Long
        val endDate = params[3] as? Long
        // With only four arguments, runCatching catches the index error and the filter becomes
        // null.
        val filter = params.runCatching { this[4] as? String }.getOrNull()
        return shopRepository.getUserTrendStatistics(shopId, dateType, startDate, endDate, filter)
    }
}
