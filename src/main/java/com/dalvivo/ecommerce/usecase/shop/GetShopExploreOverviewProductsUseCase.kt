/*
 * Fetches the overview product groups for the String id in params[0] and returns the repository's
 * Observable unchanged. Unlike the per-type variant, it does not read or apply bookmark state.
 */
package com.dalvivo.ecommerce.usecase.shop

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.OverviewProducts
import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetShopExploreOverviewProductsUseCase @Inject constructor(
    private val shopExploreRepository: ShopExploreRepository
) : BaseUseCase<List<OverviewProducts>>() {
    override fun execute(vararg params: Any): Observable<List<OverviewProducts>> {
        return shopExploreRepository.getShopExploreOverviewProducts(
            params[0] as String
        )
    }

}
