/*
 * Creates a shop group buy by passing the caller's CreateGroupBuyParam to the repository and
 * returning the repository's Observable<Boolean> unchanged.
 */
package com.dalvivo.seller.usecase.groupbuy

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.GroupBuyRepository
import com.dalvivo.seller.pojo.repository.paramaters.CreateGroupBuyParam

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class CreateShopGroupBuyUseCase @Inject constructor(private val groupBuyRepository: GroupBuyRepository):
    BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any): Observable<Boolean> {
        // Only params[0] is read; a missing argument or one of another type throws before any
        // repository call.
        val data = params[0] as CreateGroupBuyParam
        return groupBuyRepository.createShopGroupBuy(data)
    }
}
