/*
 * Fetches products for a system category, given as a String key and an Int, and applies cached
 * bookmark flags to each item; the class is marked deprecated.
 */
package com.dalvivo.ecommerce.usecase.homepage

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

@Deprecated("not using")
class GetProductBySystemCategoryUseCase @Inject constructor(
    private val homeRepository: HomeRepository,
    private val productCache: ProductCache
) : BaseUseCase<List<Product>>() {
    override fun execute(vararg params: Any): Observable<List<Product>> {
        return homeRepository.getProductBySystemCategory(
            params[0] as String,
            params[1] as Int
        ).map { it: List<Product> ->
            it.map {
                val productBookmarked = productCache.isProductBookmarked(it.getProductId())
                // The cached value takes priority over the server's flag, which survives only when
                // the cache returns null. Each product object is mutated and emitted again.
                it.isBookmarked = productBookmarked ?: it.isBookmarked
                return@map it
            }
        }
    }

}
