/*
 * Lists banners by filter type through the banner repository, returning its
 * Observable<List<Banner>> as is.
 */
package com.dalvivo.seller.usecase.banner

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Banner
import com.dalvivo.seller.pojo.repository.BannerRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetBannersByFilterTypeUseCase @Inject constructor(private val bannerRepository: BannerRepository) :
    BaseUseCase<List<Banner>>() {
    override fun execute(vararg params: Any?): Observable<List<Banner>> {
        // params[0] must be a non-null String. params[1] and params[2] are cast to Int?, so null
        // passes through for them. All three slots must be present or indexing throws.
        return bannerRepository.getBanners(params[0] as String, params[1] as Int?, params[2] as Int?)
    }
}
