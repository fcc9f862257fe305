/*
 * Loads the details of a single shop group buy by its id string and returns the repository's
 * Observable<GroupBuyShop> directly.
 */
package com.dalvivo.seller.usecase.groupbuy

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.GroupBuyShop
import com.dalvivo.seller.pojo.repository.GroupBuyRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetShopGroupBuyDetailUseCase @Inject constructor(
    private val groupBuyRepository: GroupBuyRepository
) : BaseUseCase<GroupBuyShop>() {
    override fun execute(vararg params: Any): Observable<GroupBuyShop> {
        // params[0] must be a String; any other type throws before the request is made.
        val id = params[0] as String
        return groupBuyRepository.getShopGroupBuyDetail(id)
    }
}
