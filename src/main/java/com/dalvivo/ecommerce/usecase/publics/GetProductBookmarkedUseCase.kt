/*
 * Fetches the ids of bookmarked products and stores them in the product cache, which the
 * suggestion use cases read to set each product's bookmark flag.
 */
package com.dalvivo.ecommerce.usecase.publics

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.repository.PublicRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetProductBookmarkedUseCase @Inject constructor(
    private val publicRepository: PublicRepository,
    private val productCache: ProductCache
) : BaseUseCase<List<String>>() {

    override fun execute(vararg params: Any?): Observable<List<String>> {
        return publicRepository.getProductsBookmarked().map {
            // The cache update is a side effect of each emission and runs before the same list
            // passes downstream. Nothing is written until the observable is subscribed.
            productCache.updateProductsBookmarked(it)
            return@map it
        }
    }
}
