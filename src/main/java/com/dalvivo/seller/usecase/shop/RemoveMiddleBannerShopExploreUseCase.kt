/*
 * Clears a shop's explore middle banner by sending a null image to the same repository update that
 * the upload use case fills with a URL.
 */
package com.dalvivo.seller.usecase.shop

import com.dalvivo.authentication.pojo.model.Shop
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.ShopRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class RemoveMiddleBannerShopExploreUseCase @Inject constructor(
    private val shopRepository: ShopRepository,
) : BaseUseCase<Shop>() {
    override fun execute(vararg params: Any): Observable<Shop> {
        val shopId = params[0] as String
        // Passing null rather than a URL is what makes this a removal, and the emitted Shop is
        // whatever the repository returns.
        return shopRepository.updateMiddleBannerShopExplore(shopId, null)
    }
}
