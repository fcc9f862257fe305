/*
 * Fetches a page of product suggestions for one shop, then overlays each product's bookmark flag
 * from the local cache before emitting. It follows the general suggestion use case, but is keyed
 * by shop and sorts by a String.
 */
package com.dalvivo.ecommerce.usecase.product

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.repository.ProductExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetShopProductSuggestUseCase @Inject constructor(
    private val productExploreRepository: ProductExploreRepository,
    private val productCache: ProductCache
) : BaseUseCase<List<Product>>() {

    override fun execute(vararg params: Any?): Observable<List<Product>> {
        // Params are positional: shopId (String), page (Int), limit (Int), sortBy (String). Unlike
        // the general suggestion use case, sortBy is a String here, so passing an Int fails the
        // cast.
        val shopId = params[0] as String
        val page = params[1] as Int
        val limit = params[2] as Int
        val sortBy = params[3] as String
        return productExploreRepository.getShopProductSuggest(shopId, page, limit, sortBy).map { products ->
            return@map products.map { product ->
                val productBookmarked = productCache.isProductBookmarked(product.getProductId())
                product.apply {
                    // If the cache has no entry, the server's value stays. Otherwise the cached
                    // value wins, written into the same product object.
                    isBookmarked = productBookmarked ?: isBookmarked
                }
            }
        }
    }
}
