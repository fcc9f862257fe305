/*
 * Loads a page of almost-full products and overlays each product's bookmark flag with the value
 * ProductCache holds for its id, whenever the cache holds one.
 */
package com.dalvivo.ecommerce.usecase.product

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.repository.ProductExploreRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetAlmostFullProductsUseCase @Inject constructor(
    private val productExploreRepository: ProductExploreRepository,
    private val productCache: ProductCache
) : BaseUseCase<List<Product>>() {
    /*
    * Take action get Product List of Almost Full OutFit
    *
    * */
    override fun execute(vararg params: Any?): Observable<List<Product>> {
        // page and limit come from arguments 0 and 1 and must both be Int.
        return productExploreRepository.getAlmostFullProduct(
            page = params[0] as Int,
            limit = params[1] as Int
        ).map {
            return@map it.map { product ->
                val isBookmarked = productCache.isProductBookmarked(productId = product.getProductId())
                product.apply {
                    // A null cache answer keeps the server's flag. For example, server false with
                    // cache true gives true, while cache null leaves false. apply mutates and
                    // returns the same Product.
                    this.isBookmarked = isBookmarked ?: this.isBookmarked
                }
            }
        }
    }
}
