/*
 * Updates an existing product by id with CreateProductParameters through the repository, returning
 * its Observable of Product.
 */
package com.dalvivo.seller.usecase.product

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.repository.ProductRepository
import com.dalvivo.seller.pojo.repository.paramaters.CreateProductParameters

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class UpdateProductUseCase @Inject constructor(private val productRepository: ProductRepository) :
    BaseUseCase<Product>() {
    override fun execute(vararg params: Any?): Observable<Product> {
        val productId = params[0] as String
        val parameters = params[1] as CreateProductParameters
        // No access token is passed here; params[0] must be the String id and params[1] the
        // parameters.
        return productRepository.updateProduct(productId, parameters)
    }
}
