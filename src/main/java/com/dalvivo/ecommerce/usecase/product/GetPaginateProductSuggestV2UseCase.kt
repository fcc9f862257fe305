/*
 * Fetches a page of suggested products as a plain list and, for each product, replaces its
 * bookmark flag with the ProductCache value for its id whenever the cache returns non-null.
 */
package com.dalvivo.ecommerce.usecase.product

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.repository.ProductExploreRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetPaginateProductSuggestV2UseCase @Inject constructor(
    private val productExploreRepository: ProductExploreRepository,
    private val productCache: ProductCache
) : BaseUseCase<List<Product>>() {

    override fun execute(vararg params: Any?): Observable<List<Product>> {
        val collectionId = params[0] as Int
        val page = params[1] as Int
        val pageSize = params[2] as Int
        // collectionId is sent as randomNumber, and page and pageSize are sent as page and limit.
        return productExploreRepository.getProductSuggestV2(randomNumber = collectionId, page = page, limit = pageSize).map {
            return@map it.map { product ->
                val isBookmarked = productCache.isProductBookmarked(productId = product.getProductId())
                product.apply {
                    // Elvis fallback: a null cache answer keeps the repository's flag, while a
                    // cached false overrides a repository true.
                    this.isBookmarked = isBookmarked ?: this.isBookmarked
                }
            }
        }
    }
}
