/*
 * Loads one banner by id through the BaseUseCase contract and hands back the repository's
 * Observable untouched.
 */
package com.dalvivo.ecommerce.usecase.banner

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Banner
import com.dalvivo.ecommerce.pojo.repository.BannerRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetBannerDetailUseCase @Inject constructor(
    private val bannerRepository: BannerRepository
) : BaseUseCase<Banner>() {

    /**
     * params[0] must be the banner id as a String. A missing value or another type throws before
     * subscription.
     */
    override fun execute(vararg params: Any): Observable<Banner> {
        val bannerId = params[0] as String
        return bannerRepository.getBannerDetail(bannerId)
    }

}
