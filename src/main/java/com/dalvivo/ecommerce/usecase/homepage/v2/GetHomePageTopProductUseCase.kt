/*
 * Loads top home-page products, then rewrites each product's isBookmarked from ProductCache on
 * every emission, falling back to the repository's value when the cache has no answer.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.productId
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetHomePageTopProductUseCase@Inject constructor(
    private val homeRepository: HomeRepository,
    private val productCache: ProductCache,
    ) : BaseUseCase<List<Product>>() {
    override fun execute(vararg params: Any?): Observable<List<Product>> {
        return homeRepository.getHomePageTopProduct().map { products ->
            products.map {
                // The lookup runs inside map, so it reads the cache each time the repository
                // emits, not once at subscription.
                it.apply {
                    // Elvis keeps the fetched flag only on null: cache false over true yields
                    // false, cache null over true keeps true.
                    isBookmarked = productCache.isProductBookmarked(this.productId) ?: isBookmarked
                }
            }
        }
    }
}
