/*
 * Fetches one page of ranked products and replaces each product's bookmark flag with the cached
 * one when the cache has an entry, keeping the server flag otherwise.
 */
package com.dalvivo.ecommerce.usecase.homepage

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetProductRankingUseCase @Inject constructor(
    private val homeRepository: HomeRepository,
    private val productCache: ProductCache
) : BaseUseCase<List<Product>>() {
    override fun execute(vararg params: Any?): Observable<List<Product>> {
        val page = params[0] as Int
        val pageSize = params[1] as Int
        return homeRepository.getProductRanking(page, pageSize).map {
            // A null from isProductBookmarked falls through the elvis to the existing flag, so an
            // uncached product keeps its loaded value.
            it.map { product ->
                product.isBookmarked = productCache.isProductBookmarked(product.getProductId()) ?: product.isBookmarked
                product
            }
        }
    }
}
