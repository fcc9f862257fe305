/*
 * Loads overview products of a given type for an id and sets each product's bookmark flag from
 * ProductCache. It needs four arguments in order: id and type as Strings, then page and limit as
 * Ints. A wrong order or type throws a ClassCastException inside execute.
 */
package com.dalvivo.ecommerce.usecase.shop

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetShopExploreOverviewProductsByTypeUseCase @Inject constructor(
    private val shopExploreRepository: ShopExploreRepository,
    private val productCache: ProductCache
) : BaseUseCase<List<Product>>() {
    override fun execute(vararg params: Any): Observable<List<Product>> {
        return shopExploreRepository.getShopExploreOverviewProductsByType(
            id = params[0] as String,
            type = params[1] as String,
            page = params[2] as Int,
            limit = params[3] as Int
        )
            .map { list ->
                return@map list.map { product ->
                    val isBookmarked = productCache.isProductBookmarked(product.getProductId())
                    // If the cache has no entry, it returns null and the server's flag is kept;
                    // otherwise the cached value wins, so a local bookmark change shows even on
                    // stale server data.
                    product.isBookmarked = isBookmarked ?: product.isBookmarked
                    product
                }
            }
    }

}
