/*
 * Fetches one shop's details by the String id in params[0] and returns the repository's Observable
 * as is. Any extra arguments are ignored, and a missing or non-String first argument throws.
 */
package com.dalvivo.ecommerce.usecase.shop

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetShopDetailUseCase @Inject constructor(
    private val shopExploreRepository: ShopExploreRepository
) : BaseUseCase<Shop>() {
    override fun execute(vararg params: Any): Observable<Shop> {
        return shopExploreRepository.getShopDetail(
            id = params[0] as String
        )
    }
}
