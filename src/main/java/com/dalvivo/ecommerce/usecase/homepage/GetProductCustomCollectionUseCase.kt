/*
 * Loads the custom-collection product list for the banner base class and applies cached bookmark
 * flags to each product as the list is emitted.
 */
package com.dalvivo.ecommerce.usecase.homepage

import com.dalvivo.ecommerce.module.base.BaseGetBannerProductUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetProductCustomCollectionUseCase @Inject constructor(
    private val homeRepository: HomeRepository,
    productCache: ProductCache
) : BaseGetBannerProductUseCase(productCache) {
    override fun getListProductSource(vararg params: Any): Observable<List<Product>> {
        // productCache resolves through the base class, because the constructor parameter is not
        // stored here. The two Int arguments are forwarded by position.
        return homeRepository.getProductCustomCollection(params[0] as Int, params[1] as Int)
            .map {
                it.map {
                    val productBookmarked = productCache.isProductBookmarked(it.getProductId())
                    it.isBookmarked = productBookmarked ?: it.isBookmarked
                    return@map it
                }
            }
    }

}
