/*
 * Loads one product's detail by String id, merges in the cached bookmark flag, and writes the
 * merged product back into ProductCache before emitting it.
 */
package com.dalvivo.ecommerce.usecase.product

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.repository.ProductExploreRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetProductDetailUseCase @Inject constructor(
    private val productExploreRepository: ProductExploreRepository,
    private val productCache: ProductCache
) : BaseUseCase<Product>() {
    /*
    * Take action Get Product Detail
    *
    * */
    override fun execute(vararg params: Any?): Observable<Product> {
        val productId = params[0] as String
        return productExploreRepository.getProductDetail(id = productId).map { product ->
            val isBookmarked =
                productCache.isProductBookmarked(productId = product.getProductId())
            return@map product.apply {
                // The save happens after the flag merge, so the cache is handed the same instance
                // the caller receives, with its merged flag.
                this.isBookmarked = isBookmarked ?: this.isBookmarked
            }.also { productCache.save(it) }
        }
    }
}
