/*
 * Requests products with a given status, with optional paging values passed to the repository
 * unchanged.
 */
package com.dalvivo.seller.usecase.product

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.repository.ProductRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetProductsByStatusUseCase @Inject constructor(private val productRepository: ProductRepository) :
    BaseUseCase<List<Product>>() {
    override fun execute(vararg params: Any?): Observable<List<Product>> {
        val status = params[0] as String
        // page and limit may be null because the casts are to Int?, but all three arguments must
        // still be present, or indexing throws.
        val page = params[1] as Int?
        val limit = params[2] as Int?
        return productRepository.getProductsByStatus(status, page, limit)
    }
}
