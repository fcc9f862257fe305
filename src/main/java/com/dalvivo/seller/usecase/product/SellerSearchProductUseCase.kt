/*
 * Searches the seller's products one page at a time using a SellerSearchParameters object.
 */
package com.dalvivo.seller.usecase.product

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.repository.ProductRepository
import com.dalvivo.seller.pojo.repository.paramaters.SellerSearchParameters

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class SellerSearchProductUseCase @Inject constructor(
    private val productRepository: ProductRepository
) : BaseUseCase<List<Product>>() {
    override fun execute(vararg params: Any?): Observable<List<Product>> {
        val page = params[0] as Int
        val parameters = params[1] as SellerSearchParameters
        // The page size is fixed at 20 here, and page must be a non-null Int, unlike the nullable
        // paging in GetProductsByStatusUseCase.
        return productRepository.searchProduct(page = page, limit = 20, searchParameters = parameters)
    }
}
