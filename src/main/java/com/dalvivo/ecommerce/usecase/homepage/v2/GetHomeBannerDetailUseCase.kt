/*
 * Loads detail for a single banner by passing one String argument to the home repository and
 * returning its Observable unchanged.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.BannerDetail
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetHomeBannerDetailUseCase @Inject constructor(
    private val homeRepository: HomeRepository
) : BaseUseCase<BannerDetail>() {
    override fun execute(vararg params: Any?): Observable<BannerDetail> {
        // params[0] must be a non-null String; a missing entry or wrong type throws synchronously
        // before any stream exists.
        return homeRepository.getHomeBannerDetail(params[0] as String)
    }

}
