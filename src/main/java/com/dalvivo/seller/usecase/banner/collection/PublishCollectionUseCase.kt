/*
 * Publishes a collection through the banner repository and returns its Observable<Any> unchanged.
 */
package com.dalvivo.seller.usecase.banner.collection

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.BannerRepository
import com.dalvivo.seller.pojo.repository.paramaters.CreateBannerParameters
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class PublishCollectionUseCase @Inject constructor(private val bannerRepository: BannerRepository) :
    BaseUseCase<Any>() {
    override fun execute(vararg params: Any?): Observable<Any> {
        // params[1] is cast before params[0] is touched, so a wrong parameters type throws first.
        // params[0] must be a non-null String.
        val parameters = params[1] as CreateBannerParameters
        return bannerRepository.publishCollection(params[0] as String, parameters)
    }
}
