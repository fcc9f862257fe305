/*
 * Reads no arguments, so anything passed to execute is ignored. It returns the repository's
 * Observable of PopularKeywordSearchSystem as it is.
 */
package com.dalvivo.seller.usecase.product

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.ProductRepository
import com.dalvivo.seller.pojo.response.PopularKeywordSearchSystem

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetKeywordPopularSearchSystemUseCase @Inject constructor(private val productRepository: ProductRepository) :
    BaseUseCase<PopularKeywordSearchSystem>() {
    override fun execute(vararg params: Any?): Observable<PopularKeywordSearchSystem> {
        return productRepository.getKeywordPopularSearchSystem()
    }
}
