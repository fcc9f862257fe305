/*
 * Follows the banner detail use case but asks the repository for a BannerSystem by id, with no
 * access token involved.
 */
package com.dalvivo.ecommerce.usecase.banner

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.BannerSystem
import com.dalvivo.ecommerce.pojo.repository.BannerRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetBannerSystemDetailUseCase @Inject constructor(
    private val bannerRepository: BannerRepository
) : BaseUseCase<BannerSystem>() {

    /**
     * A non-String or absent params[0] throws a cast or index exception synchronously.
     */
    override fun execute(vararg params: Any): Observable<BannerSystem> {
        val bannerId = params[0] as String
        return bannerRepository.getBannerSystemDetail(bannerId)
    }

}
