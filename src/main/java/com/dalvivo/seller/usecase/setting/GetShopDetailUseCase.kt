/*
 * Fetches a shop's details by its id from the shop repository, emitting Shop values.
 */
package com.dalvivo.seller.usecase.setting

import com.dalvivo.authentication.pojo.model.Shop
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.ShopRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetShopDetailUseCase @Inject constructor(
    private val shopRepository: ShopRepository
) : BaseUseCase<Shop>() {
    /**
     * The shop id must be the first argument; it is cast to String when execute is called, not on
     * subscription.
     */
    override fun execute(vararg params: Any): Observable<Shop> {
        //param: shopId
        return shopRepository.getShopDetail(params[0] as String)
    }
}
