/*
 * Looks up size details for one category and a list of colors through the repository.
 */
package com.dalvivo.seller.usecase.product

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.DetailSize
import com.dalvivo.seller.pojo.repository.ProductRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetDetailSizeProductUseCase @Inject constructor(private val productRepository: ProductRepository) :
    BaseUseCase<List<DetailSize>>() {
    override fun execute(vararg params: Any?): Observable<List<DetailSize>> {
        val category = params[0] as String
        // Because of type erasure, this cast only checks that the argument is a List, so a list
        // holding non-String elements may fail later, when an element is read as a String.
        val colors = params[1] as List<String>

        return productRepository.getDetailSize(category, colors)
    }
}
