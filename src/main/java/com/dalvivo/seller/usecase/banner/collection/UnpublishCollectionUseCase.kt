/*
 * Stops publishing a collection. It passes the String in params[0] and the CreateBannerParameters
 * in params[1] to stopPublishingCollection and returns its Observable<Any> unchanged.
 */
package com.dalvivo.seller.usecase.banner.collection

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.BannerRepository
import com.dalvivo.seller.pojo.repository.paramaters.CreateBannerParameters
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class UnpublishCollectionUseCase @Inject constructor(private val bannerRepository: BannerRepository) :
    BaseUseCase<Any>() {
    override fun execute(vararg params: Any?): Observable<Any> {
        // Casting params[1] first means a wrong type there throws before params[0] is checked.
        val parameters = params[1] as CreateBannerParameters
        return bannerRepository.stopPublishingCollection(params[0] as String, parameters)
    }
}
