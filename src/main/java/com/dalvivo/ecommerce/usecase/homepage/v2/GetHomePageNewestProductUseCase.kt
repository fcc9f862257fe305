/*
 * Loads the newest home-page products and, for each one, replaces its bookmark flag with the value
 * held in ProductCache, so cached bookmark state takes precedence over the repository's.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.productId
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

@Deprecated(message = "not using")
class GetHomePageNewestProductUseCase@Inject constructor(
    private val homeRepository: HomeRepository,
    private val productCache: ProductCache,
    ) : BaseUseCase<List<Product>>() {
    override fun execute(vararg params: Any?): Observable<List<Product>> {
        return homeRepository.getHomePageNewestProduct().map { products ->
            products.map {
                // apply mutates each Product in place and returns it, so the emitted list holds
                // the same objects the repository produced.
                it.apply {
                    // A null from the cache keeps the existing flag: cache true over false gives
                    // true, cache null over false keeps false.
                    isBookmarked = productCache.isProductBookmarked(this.productId) ?: isBookmarked
                }
            }
        }
    }
}
