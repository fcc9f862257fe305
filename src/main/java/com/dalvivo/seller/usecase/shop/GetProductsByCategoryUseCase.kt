/*
 * Requests a category's products from the shop repository, passing a String keyword and an
 * optional Int slug in that argument order.
 */
package com.dalvivo.seller.usecase.shop

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.repository.ShopRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetProductsByCategoryUseCase @Inject constructor(
    private val shopRepository: ShopRepository
) : BaseUseCase<List<Product>>() {

    override fun execute(vararg params: Any): Observable<List<Product>> {
        val keyword = params[0] as String
        // The cast to Int? accepts null as well as an Int, so the repository receives either
        // unchanged.
        val slug = params[1] as Int?

        return shopRepository.getProductByCategory(keyword, slug)
    }
}
