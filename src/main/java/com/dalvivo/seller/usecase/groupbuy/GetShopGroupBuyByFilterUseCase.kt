/*
 * Fetches one page of the shop's group buys that match a text query and returns the repository's
 * Observable list unchanged.
 */
package com.dalvivo.seller.usecase.groupbuy

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.GroupBuyShop
import com.dalvivo.seller.pojo.repository.GroupBuyRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetShopGroupBuyByFilterUseCase @Inject constructor(
    private val groupBuyRepository: GroupBuyRepository
) : BaseUseCase<List<GroupBuyShop>>() {
    override fun execute(vararg params: Any): Observable<List<GroupBuyShop>> {
        // Arguments are positional: page, page size, then query, as in execute(1, 20, "shoes"); a
        // boxed Long or a different order fails these casts.
        val page = params[0] as Int
        val pageSize = params[1] as Int
        val query = params[2] as String
        return groupBuyRepository.getShopGroupBuyByFilter(
            page,
            pageSize,
            query
        )
    }
}
