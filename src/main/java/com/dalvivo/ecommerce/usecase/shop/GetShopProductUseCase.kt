/*
 * Unpacks four positional params and returns the repository's product stream for one shop. They
 * come in the order customer id, tag id, shop id and limit.
 */
package com.dalvivo.ecommerce.usecase.shop

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetShopProductUseCase @Inject constructor(
    private val shopExploreRepository: ShopExploreRepository,
    private val productCache: ProductCache
) : BaseUseCase<List<Product>>() {

    override fun execute(vararg params: Any?): Observable<List<Product>> {
        val customerId = params[0] as String
        val tagId = params[1] as Int
        val shopId = params[2] as String
        // The limit may be passed as null. All four positions must still be present, or params[3]
        // throws an index error.
        val limit = params[3] as Int?

        return shopExploreRepository.getShopProduct(customerId, tagId, shopId, limit)
    }
}
