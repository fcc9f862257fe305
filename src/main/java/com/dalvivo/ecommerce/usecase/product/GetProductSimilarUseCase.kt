/*
 * Loads a page of products similar to a given product id, then sets each product's bookmark flag
 * from ProductCache when the cache has an entry for that id.
 */
package com.dalvivo.ecommerce.usecase.product

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.repository.ProductExploreRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetProductSimilarUseCase @Inject constructor(
    private val productExploreRepository: ProductExploreRepository,
    private val productCache: ProductCache
) : BaseUseCase<List<Product>>() {
    /*
    * Take action Get Similar Product
    *
    * */
    override fun execute(vararg params: Any?): Observable<List<Product>> {
        val productId = params[0] as String
        val page = params[1] as Int
        val pageSize = params[2] as Int
        // Arguments are positional: 0 is the String product id, 1 the Int page and 2 the Int page
        // size, and a wrong type at any index throws before the request.
        return productExploreRepository.getProductSimilar(
            id = productId,
            page = page,
            limit = pageSize
        ).map {
            return@map it.map { product ->
                val isBookmarked =
                    productCache.isProductBookmarked(productId = product.getProductId())
                product.apply {
                    // When isProductBookmarked returns null the repository flag stays, and each
                    // element of the new list is the same Product object, mutated in place.
                    this.isBookmarked = isBookmarked ?: this.isBookmarked
                }
            }
        }
    }
}
