/*
 * Fetches a page of best-price products and copies cached bookmark state onto each one before
 * emitting the list.
 */
package com.dalvivo.ecommerce.usecase.homepage

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetProductBestPriceUseCase @Inject constructor(
    private val homeRepository: HomeRepository,
    private val productCache: ProductCache
) : BaseUseCase<List<Product>>() {
    override fun execute(vararg params: Any): Observable<List<Product>> {
        // The two Int arguments are forwarded by position only, so their order must match
        // getBestPriceProducts.
        return homeRepository.getBestPriceProducts(
            params[0] as Int,
            params[1] as Int
        ).map {
            it.map {
                val productBookmarked = productCache.isProductBookmarked(it.getProductId())
                // When the cache returns null, the server's flag stays; otherwise the cached value
                // wins. Products are changed in place, and the same objects are emitted.
                it.isBookmarked = productBookmarked ?: it.isBookmarked
                return@map it
            }
        }
    }

}
