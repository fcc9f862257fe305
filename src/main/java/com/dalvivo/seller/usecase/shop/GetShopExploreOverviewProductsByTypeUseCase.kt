/*
 * Loads one type of explore overview products for a shop. It forwards four positional arguments to
 * the repository: shop id, type, optional status and optional limit.
 */
package com.dalvivo.seller.usecase.shop

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.repository.ShopRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetShopExploreOverviewProductsByTypeUseCase @Inject constructor(
    private val shopRepository: ShopRepository
) : BaseUseCase<List<Product>>() {

    override fun execute(vararg params: Any): Observable<List<Product>> {
        val shopId = params[0] as String
        val type = params[1] as String
        // Status and limit are cast to Int?, so either may be null. Shop id and type must be
        // non-null Strings or the cast throws.
        val status = params[2] as Int?
        val limit = params[3] as Int?

        return shopRepository.getShopExploreOverviewProductsByType(shopId, type, status, limit)
    }
}
