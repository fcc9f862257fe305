/*
 * Reads shop id, date type, date range, sort key, limit and keyword from positional arguments and
 * forwards them to the repository's product ranking query.
 */
package com.dalvivo.seller.usecase.shop_statistics

import com.dalvivo.seller.pojo.model.shop_statistics.ProductRankStatistics
import com.dalvivo.seller.pojo.repository.ShopRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetProductRankingUseCase @Inject constructor(
    private val shopRepository: ShopRepository
) {
    fun execute(vararg params: Any?): Observable<List<ProductRankStatistics>> {
        // The first five arguments must be present and the first two must be Strings, or execute
        // throws.
        val shopId = params[0] as String
        val dateType = params[1] as String
        val startDate = params[2] as? Long
        val endDate = params[3] as? Long
        val sortBy = params[4] as? String
        // runCatching turns a missing index into null, so limit and keyword may be left off; a
        // wrongly typed value also becomes null.
        val limit = params.runCatching { this[5] as? Int }.getOrNull()
        val keyword = params.runCatching { this[6] as? String }.getOrNull()
        return shopRepository.getProductRanking(shopId, dateType, startDate, endDate, sortBy, limit, keyword)
    }
}
