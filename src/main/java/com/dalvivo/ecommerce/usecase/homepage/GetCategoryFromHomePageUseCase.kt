/*
 * Fetches one home-page category section and copies locally known bookmark state onto its product
 * lists before emitting it. Both the main products list and the top-product list are walked, and
 * each product's isBookmarked takes the cache's answer whenever the cache has one.
 */
package com.dalvivo.ecommerce.usecase.homepage

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.HomeCategory
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import com.dalvivo.ecommerce.pojo.repository.paramaters.SearchParameters
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetCategoryFromHomePageUseCase @Inject constructor(
    private val homeRepository: HomeRepository,
    private val productCache: ProductCache
) : BaseUseCase<HomeCategory>() {
    override fun execute(vararg params: Any): Observable<HomeCategory> {
        return homeRepository.getCategoryFromHomePage(params[0] as String, params[1] as Int, params[2] as SearchParameters)
            .map { homeCategory: HomeCategory ->
                homeCategory.products?.data?.map {
                    val productBookmarked = productCache.isProductBookmarked(it.getProductId())
                    // A null from the cache keeps the server's flag; a cached true or false
                    // overrides it.
                    it.isBookmarked = productBookmarked ?: it.isBookmarked
                    return@map it
                }
                val topProduct = homeCategory.topProduct
                topProduct?.data?.map {
                    val productBookmarked = productCache.isProductBookmarked(it.getProductId())
                    it.isBookmarked = productBookmarked ?: it.isBookmarked
                    return@map it
                }
                return@map homeCategory
            }
    }

}
