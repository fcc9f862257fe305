/*
 * Fetches one page of almost-full products for a category by forwarding the category id, page and
 * size from the execute arguments, in that order, to the explore repository.
 */
package com.dalvivo.ecommerce.usecase.product

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.repository.ProductExploreRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetAlmostFullProductsByCategoryUseCase @Inject constructor(
    private val productExploreRepository: ProductExploreRepository
) : BaseUseCase<List<Product>>() {

    override fun execute(vararg params: Any?): Observable<List<Product>> {
        val categoryId = params[0] as String
        // page and size are cast to Int, so a null or a boxed Long argument throws.
        val page = params[1] as Int
        val size = params[2] as Int
        return this.productExploreRepository.getAlmostFullProductsByCategory(categoryId, page, size)
    }
}
