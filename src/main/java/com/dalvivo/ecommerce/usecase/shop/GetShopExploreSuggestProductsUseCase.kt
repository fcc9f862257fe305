/*
 * Loads suggested products for an id with caller-chosen paging, then sets each product's bookmark
 * flag from ProductCache. The arguments must be a String id, an Int page and an Int limit, in that
 * order.
 */
package com.dalvivo.ecommerce.usecase.shop

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetShopExploreSuggestProductsUseCase @Inject constructor(
    private val shopExploreRepository: ShopExploreRepository,
    private val productCache: ProductCache
) : BaseUseCase<List<Product>>() {
    override fun execute(vararg params: Any): Observable<List<Product>> {
        return shopExploreRepository.getShopExploreSuggestProducts(
            id = params[0] as String,
            page = params[1] as Int,
            limit = params[2] as Int
        ).map { list ->
            return@map list.map { product ->
                val isBookmarked = productCache.isProductBookmarked(product.getProductId())
                // A null from the cache means no local record, so the server's value stays. True
                // or false replaces it on the same object.
                product.isBookmarked = isBookmarked ?: product.isBookmarked
                product
            }
        }
    }

}
