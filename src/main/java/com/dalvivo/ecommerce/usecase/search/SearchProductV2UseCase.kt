/*
 * Runs a product search through HomeRepository with a fixed page size of 15, then sets each
 * product's bookmark flag from the local ProductCache before the list reaches subscribers. Callers
 * pass the page as an Int in params[0] and a SearchParameters in params[1]. A missing or mistyped
 * argument throws at once inside execute, before any Observable is built.
 */
package com.dalvivo.ecommerce.usecase.search

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import com.dalvivo.ecommerce.pojo.repository.paramaters.SearchParameters
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class SearchProductV2UseCase @Inject constructor(
    private val homeRepository: HomeRepository,
    private val productCache: ProductCache
) : BaseUseCase<List<Product>>() {

    override fun execute(vararg params: Any): Observable<List<Product>> {
        val page = params[0] as Int
        val searchParameters = params[1] as SearchParameters

        return homeRepository.searchProductV2(
            page = page,
            limit = 15,
            searchParameters = searchParameters
        )
            .map { list ->
                return@map list.map { product ->
                    val isBookmarked = productCache.isProductBookmarked(product.getProductId())
                    // A null from the cache keeps the flag the server sent, while true or false
                    // from the cache replaces it. The same product instance is changed in place
                    // and returned.
                    product.isBookmarked = isBookmarked ?: product.isBookmarked
                    product
                }
            }
    }
}
