/*
 * Loads products suggested alongside a given product, passing its id plus optional skip and take
 * values to the repository in that order.
 */
package com.dalvivo.seller.usecase.shop

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.repository.ShopRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetShopExploreSuggestProductsUseCase @Inject constructor(
    private val shopRepository: ShopRepository
) : BaseUseCase<List<Product>>() {

    override fun execute(vararg params: Any): Observable<List<Product>> {
        val currentProductId = params[0] as String
        // Skip and take are both cast to Int?, so each may be null. The product id must be a
        // String.
        val skip = params[1] as Int?
        val take = params[2] as Int?

        return shopRepository.getShopExploreSuggestProducts(currentProductId, skip, take)
    }
}
