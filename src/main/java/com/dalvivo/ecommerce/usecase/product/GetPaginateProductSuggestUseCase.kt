/*
 * Fetches a Paginate of suggested products, reading the collection id, page and page size as Ints
 * from the execute arguments.
 */
package com.dalvivo.ecommerce.usecase.product

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Paginate
import com.dalvivo.ecommerce.pojo.repository.ProductExploreRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetPaginateProductSuggestUseCase @Inject constructor(
    private val productExploreRepository: ProductExploreRepository
) : BaseUseCase<Paginate>() {

    override fun execute(vararg params: Any?): Observable<Paginate> {
        val collectionId = params[0] as Int
        val page = params[1] as Int
        val pageSize = params[2] as Int
        // The first argument, held as collectionId, goes to the repository's randomNumber
        // parameter, and unlike the V2 use case no bookmark overlay is applied to the result.
        return productExploreRepository.getPaginateProductSuggest(
            randomNumber = collectionId,
            page = page,
            limit = pageSize
        )
    }
}
