/*
 * Fetches one page of home collection products and sets each product's bookmark flag from the
 * product cache, keeping the server's flag when the cache returns null.
 */
package com.dalvivo.ecommerce.usecase.homepage

import com.dalvivo.ecommerce.module.base.BaseGetBannerProductUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetProductHomeCollectionUseCase @Inject constructor(
    private val homeRepository: HomeRepository,
    productCache: ProductCache
) : BaseGetBannerProductUseCase(productCache) {
    /**
     * params[0] is the page and params[1] the page size, both Int, and missing or mistyped params
     * throw. productCache here resolves to the base class member.
     */
    override fun getListProductSource(vararg params: Any): Observable<List<Product>> {
        val page = params[0] as Int
        val pageSize = params[1] as Int
        return homeRepository.getProductHomeCollection(page, pageSize).map {
            return@map it.map { product ->
                product.isBookmarked = productCache.isProductBookmarked(product.getProductId()) ?: product.isBookmarked
                product
            }
        }
    }
}
