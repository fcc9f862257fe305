/*
 * Loads a shop's explore products through the repository using three positional arguments: shop
 * id, an optional Int slug and an ordering String.
 */
package com.dalvivo.seller.usecase.shop

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.repository.ShopRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetShopExploreProductUseCase @Inject constructor(
    private val shopRepository: ShopRepository
) : BaseUseCase<List<Product>>() {

    override fun execute(vararg params: Any): Observable<List<Product>> {
        val shopId = params[0] as String
        // Slug may be null, but the orderBy argument after it must be a String or the cast throws.
        val slug = params[1] as Int?
        val orderBy = params[2] as String

        return shopRepository.getShopExploreProduct(shopId, slug, orderBy)
    }
}
