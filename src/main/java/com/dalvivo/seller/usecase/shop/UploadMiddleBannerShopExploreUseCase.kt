/*
 * Uploads a local image, then saves the returned URL as the shop's explore middle banner and emits
 * the updated Shop.
 */
package com.dalvivo.seller.usecase.shop

import com.dalvivo.authentication.pojo.model.Shop
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.ShopRepository
import com.dalvivo.seller.usecase.media.UploadMediaUseCase

import io.reactivex.rxjava3.core.Observable

import java.io.File

import javax.inject.Inject

class UploadMiddleBannerShopExploreUseCase @Inject constructor(
    private val shopRepository: ShopRepository,
    private val uploadMediaUseCase: UploadMediaUseCase
) : BaseUseCase<Shop>() {
    override fun execute(vararg params: Any): Observable<Shop> {
        val shopId = params[0] as String
        val imagePath = params[1] as String

        // Upload the image first, then store the returned URL as the middle banner
        return Observable.just(true)
            .flatMap {
                // Starting from just(true) means the upload runs only when the chain is
                // subscribed. An upload error ends the chain before the banner is updated, and
                // each URL the upload emits triggers one update.
                uploadMediaUseCase.execute(File(imagePath))
            }
            .flatMap { imageURL ->
                shopRepository.updateMiddleBannerShopExplore(shopId, imageURL)
            }
    }
}
