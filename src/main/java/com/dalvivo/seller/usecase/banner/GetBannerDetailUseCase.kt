/*
 * Fetches one banner by passing the String in params[0] to getBannerById and returning the
 * repository's Observable unchanged. A missing or null argument throws before the repository is
 * reached.
 */
package com.dalvivo.seller.usecase.banner

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Banner
import com.dalvivo.seller.pojo.repository.BannerRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetBannerDetailUseCase @Inject constructor(private val bannerRepository: BannerRepository) :
    BaseUseCase<Banner>() {
    override fun execute(vararg params: Any?): Observable<Banner> {
        return bannerRepository.getBannerById(params[0] as String)
    }
}
