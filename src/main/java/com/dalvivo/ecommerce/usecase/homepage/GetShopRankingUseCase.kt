/*
 * Fetches one page of ranked shops and refreshes the bookmark flag of each shop's nested products
 * from the product cache, then emits the same shops.
 */
package com.dalvivo.ecommerce.usecase.homepage

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetShopRankingUseCase @Inject constructor(
    private val homeRepository: HomeRepository,
    private val productCache: ProductCache
    ) : BaseUseCase<List<Shop>>() {
    override fun execute(vararg params: Any?): Observable<List<Shop>> {
        val page = params[0] as Int
        val pageSize = params[1] as Int
        return homeRepository.getShopRanking(page, pageSize).map {
            // A shop whose products is null skips the update through the safe call and is returned
            // as is. Otherwise products are keyed by product.id, not getProductId().
            return@map it.map { shop ->
                // Updates the bookmark flag on the shop's own product objects
                shop.products?.map { product: Product ->
                    product.isBookmarked = productCache.isProductBookmarked(product.id) ?: product.isBookmarked
                    product
                }

                shop
            }
        }
    }
}
