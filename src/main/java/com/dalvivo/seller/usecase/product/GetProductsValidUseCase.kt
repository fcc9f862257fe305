/*
 * Requests valid products for a page and size, optionally limited to discounted ones.
 */
package com.dalvivo.seller.usecase.product

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.repository.ProductRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetProductsValidUseCase @Inject constructor(private val productRepository: ProductRepository) :
    BaseUseCase<List<Product>>() {
    override fun execute(vararg params: Any?): Observable<List<Product>> {
        val page = params[0] as Int?
        val size = params[1] as Int?
        // The third parameter is optional; a missing or invalid value counts as false
        val isDiscount = try {
            params[2] as Boolean
        } catch (e: Exception) {
            false
        }

        // The discount flag is sent as 1 or not at all: execute(1, 20, true) passes 1. Both
        // execute(1, 20) and execute(1, 20, false) pass null, and page and size may themselves be
        // null.
        return productRepository.getProductsValid(page, size, if (isDiscount) 1 else null)
    }
}
