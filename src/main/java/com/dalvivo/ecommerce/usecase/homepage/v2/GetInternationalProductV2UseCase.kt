package com.dalvivo.ecommerce.usecase.homepage.v2

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.productId
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetInternationalProductV2UseCase @Inject constructor(
    private val homeRepository: HomeRepository,
    private val productCache: ProductCache,
) : BaseUseCase<List<Product>>() {
    /**
     * Both params are cast to Int (page, limit), so neither may be null, and both entries must exist
     * or indexing throws.
     */
    override fun execute(vararg params: Any?): Observable<List<Product>> {
        return homeRepository.getInternationalProductsV2(
            params[0] as Int,
            params[1] as Int
        ).map { products ->
            products.map { product ->
                product.apply {
                    // Local bookmark state overrides the fetched flag; a null cache answer leaves
                    // the fetched value untouched.
                    isBookmarked = productCache.isProductBookmarked(productId) ?: isBookmarked
                }
            }
        }
    }

}
