/*
 * Loads the overview product groups of a shop's explore page, returning the repository's
 * OverviewProducts list for the shop id given as the only argument.
 */
package com.dalvivo.seller.usecase.shop

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.OverviewProducts
import com.dalvivo.seller.pojo.repository.ShopRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetShopExploreOverviewProductsUseCase @Inject constructor(
    private val shopRepository: ShopRepository
) : BaseUseCase<List<OverviewProducts>>() {

    override fun execute(vararg params: Any): Observable<List<OverviewProducts>> {
        // Only the first argument is read, and any extra arguments are ignored.
        val shopId = params[0] as String

        return shopRepository.getShopExploreOverviewProducts(shopId)
    }
}
