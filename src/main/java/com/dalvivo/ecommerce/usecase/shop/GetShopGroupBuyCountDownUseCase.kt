/*
 * Fetches the group-buy countdown for the String id in params[0] and returns a single
 * GroupBuyCountDown stream, not a list.
 */
package com.dalvivo.ecommerce.usecase.shop

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.GroupBuyCountDown
import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetShopGroupBuyCountDownUseCase @Inject constructor(
    private val shopExploreRepository: ShopExploreRepository
)  : BaseUseCase<GroupBuyCountDown>() {

    override fun execute(vararg params: Any): Observable<GroupBuyCountDown> {
        return shopExploreRepository.getGroupBuyCountDown(id = params[0] as String)
    }

}
