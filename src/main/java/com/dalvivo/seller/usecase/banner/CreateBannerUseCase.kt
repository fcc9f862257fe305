/*
 * Creates a banner. The first argument, cast to CreateBannerParameters, goes to the repository,
 * and its Observable<Banner> is returned as is. A null or other-typed argument makes the cast
 * throw.
 */
package com.dalvivo.seller.usecase.banner

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Banner
import com.dalvivo.seller.pojo.repository.BannerRepository
import com.dalvivo.seller.pojo.repository.paramaters.CreateBannerParameters
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CreateBannerUseCase @Inject constructor(private val bannerRepository: BannerRepository) :
    BaseUseCase<Banner>() {
    override fun execute(vararg params: Any?): Observable<Banner> {
        return bannerRepository.createBanner(params[0] as CreateBannerParameters)
    }
}
