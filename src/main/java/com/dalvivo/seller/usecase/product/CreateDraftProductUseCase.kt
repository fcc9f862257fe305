/*
 * Casts the first argument to CreateProductParameters and passes it to the repository's
 * draft-creation call, returning its Observable of Product unchanged.
 */
package com.dalvivo.seller.usecase.product

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.repository.ProductRepository
import com.dalvivo.seller.pojo.repository.paramaters.CreateProductParameters

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class CreateDraftProductUseCase @Inject constructor(private val productRepository: ProductRepository) :
    BaseUseCase<Product>() {
    /**
     * Extra arguments are ignored; a missing first argument or one of another type throws before
     * any request is built.
     */
    override fun execute(vararg params: Any?): Observable<Product> {
        val parameters = params[0] as CreateProductParameters
        return productRepository.createDraftProduct(parameters)
    }
}
