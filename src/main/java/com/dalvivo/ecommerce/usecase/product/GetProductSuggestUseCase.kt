/*
 * Fetches a page of suggested products and overlays each product's bookmark flag with the locally
 * cached value before emitting the list. The cache is read inside map, so it is consulted on each
 * emission after the repository responds, not when execute is called.
 */
package com.dalvivo.ecommerce.usecase.product

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.repository.ProductExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetProductSuggestUseCase @Inject constructor(
    private val productExploreRepository: ProductExploreRepository,
    private val productCache: ProductCache
) : BaseUseCase<List<Product>>() {

    override fun execute(vararg params: Any?): Observable<List<Product>> {
        // Params are positional: page, limit, sortBy, all Int. A missing or wrongly typed argument
        // throws here, before any observable is built.
        val page = params[0] as Int
        val limit = params[1] as Int
        val sortBy = params[2] as Int
        return productExploreRepository.getProductSuggest(page, limit, sortBy).map { products ->
            return@map products.map { product ->
                val productBookmarked = productCache.isProductBookmarked(product.getProductId())
                product.apply {
                    // A null from the cache keeps the server's flag, while a cached true or false
                    // overrides it. The product is mutated in place and the same object is
                    // returned.
                    isBookmarked = productBookmarked ?: isBookmarked
                }
            }
        }
    }
}
