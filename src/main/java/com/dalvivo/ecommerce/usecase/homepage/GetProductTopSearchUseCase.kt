/*
 * Fetches one page of top search products for a keyword and sets each product's bookmark flag from
 * the product cache when it has a value.
 */
package com.dalvivo.ecommerce.usecase.homepage

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetProductTopSearchUseCase @Inject constructor(
    private val homeRepository: HomeRepository,
    private val productCache: ProductCache
) : BaseUseCase<List<Product>>() {
    /**
     * Unlike the other paged use cases, params[1] is the keyword String, not a page size, and an
     * Int there throws on the cast.
     */
    override fun execute(vararg params: Any?): Observable<List<Product>> {
        val page = params[0] as Int
        val keyword = params[1] as String
        return homeRepository.getProductTopSearch(page, keyword).map {
            it.map { product ->
                product.isBookmarked = productCache.isProductBookmarked(product.getProductId()) ?: product.isBookmarked
                product
            }
        }
    }
}
