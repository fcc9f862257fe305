/*
 * Loads top products for a category system from the home repository using one String and two Int
 * params, then maps each emitted list so every product's bookmark flag reflects ProductCache where
 * the cache has a value.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.productId
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetTopProductByCategorySystemUseCase @Inject constructor(
    private val homeRepository: HomeRepository,
    private val productCache: ProductCache
) : BaseUseCase<List<Product>>() {
    override fun execute(vararg params: Any?): Observable<List<Product>> {
        // params[0] must be a non-null String, params[1] and params[2] non-null Ints; all must be
        // present.
        return homeRepository.getTopProductByCategorySystem(params[0] as String, params[1] as Int, params[2] as Int).map { products ->
            products.map {
                // apply changes the Product object itself and returns it, so anyone holding the
                // repository's instance sees the updated flag too.
                it.apply {
                    // Cache wins whenever it returns non-null: cache true over false gives true,
                    // while cache null leaves the fetched false untouched.
                    isBookmarked = productCache.isProductBookmarked(productId) ?: isBookmarked
                }
            }
        }
    }
}
