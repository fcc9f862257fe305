/*
 * Updates a banner. params[0] is cast to String and params[1] to CreateBannerParameters, the same
 * type used for creation. The repository's Observable<Banner> is returned as is.
 */
package com.dalvivo.seller.usecase.banner

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Banner
import com.dalvivo.seller.pojo.repository.BannerRepository
import com.dalvivo.seller.pojo.repository.paramaters.CreateBannerParameters
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class UpdateBannerUseCase @Inject constructor(private val bannerRepository: BannerRepository) :
    BaseUseCase<Banner>() {
    override fun execute(vararg params: Any?): Observable<Banner> {
        return bannerRepository.updateBanner(params[0] as String, params[1] as CreateBannerParameters)
    }
}
