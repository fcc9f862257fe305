/*
 * Updates an existing shop group buy by handing its id and new field values to the repository,
 * returning the Observable<Boolean> unchanged.
 */
package com.dalvivo.seller.usecase.groupbuy

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.GroupBuyRepository
import com.dalvivo.seller.pojo.repository.paramaters.CreateGroupBuyParam

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class UpdateShopGroupBuyUseCase @Inject constructor(private val groupBuyRepository: GroupBuyRepository
):
    BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any): Observable<Boolean> {
        // Order matters: the id comes first, then a CreateGroupBuyParam, the same type used for
        // creation; swapping the two throws ClassCastException.
        val id = params[0] as String
        val data = params[1] as CreateGroupBuyParam
        return groupBuyRepository.updateShopGroupBuy(id, data)
    }
}
