/*
 * Queries products for a global filter by unpacking age, gender and size bounds from a
 * FilterWrapper, then copies cached bookmark state onto every returned product. The class is
 * marked deprecated.
 */
package com.dalvivo.ecommerce.usecase.homepage

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.module.home.systemcategory.FilterWrapper
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

@Deprecated("not using")
class GetProductByGlobalUseCase @Inject constructor(
    private val homeRepository: HomeRepository,
    private val productCache: ProductCache
) : BaseUseCase<List<Product>>() {
    override fun execute(vararg params: Any): Observable<List<Product>> {
        // The wrapper must be the first argument and the filter position the second, as an Int;
        // the position becomes the last repository argument.
        val filterWrapper = params[0] as FilterWrapper
        val filterPosition = params[1] as Int
        return homeRepository.getProductByGlobal(
            filterWrapper.minAge,
            filterWrapper.maxAge,
            filterWrapper.gender,
            filterWrapper.minSize,
            filterWrapper.maxSize,
            filterPosition
        ).map { listProduct: List<Product> ->
            listProduct.map {
                val productBookmarked = productCache.isProductBookmarked(it.getProductId())
                // A null from the cache keeps the server's isBookmarked; a cached true or false
                // replaces it.
                it.isBookmarked = productBookmarked ?: it.isBookmarked
                return@map it
            }
        }
    }

}
