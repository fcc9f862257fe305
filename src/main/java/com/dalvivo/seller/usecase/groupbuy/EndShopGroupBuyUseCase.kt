/*
 * Ends one shop group buy, chosen by its id string, and returns the repository's
 * Observable<Boolean> without changing it.
 */
package com.dalvivo.seller.usecase.groupbuy

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.GroupBuyRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class EndShopGroupBuyUseCase @Inject constructor(private val groupBuyRepository: GroupBuyRepository):
    BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any): Observable<Boolean> {
        // params[0] must be a String, otherwise the cast throws ClassCastException.
        val id = params[0] as String
        return groupBuyRepository.endShopGroupBuy(id)
    }
}
