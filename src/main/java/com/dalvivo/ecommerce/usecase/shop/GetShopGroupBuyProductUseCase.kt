/*
 * Loads a page of group-buy products for a shop with a filter and returns the repository result
 * unchanged. It needs shopId as a String, page and limit as Ints, and filter as a String, in that
 * order. Unlike the other product use cases, it does not apply ProductCache bookmark flags.
 */
package com.dalvivo.ecommerce.usecase.shop

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetShopGroupBuyProductUseCase @Inject constructor(
    private val shopExploreRepository: ShopExploreRepository
) : BaseUseCase<List<Product>>() {
    override fun execute(vararg params: Any): Observable<List<Product>> {
        val shopId = params[0] as String
        val page = params[1] as Int
        val limit = params[2] as Int
        val filter = params[3] as String

        return shopExploreRepository.getShopGroupBuyProduct(shopId, page, limit, filter)
    }

}
