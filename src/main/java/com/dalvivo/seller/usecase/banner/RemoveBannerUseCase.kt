/*
 * Removes a banner by the String in the first argument and returns the repository's
 * Observable<Boolean> unchanged. A null or non-String argument makes the cast throw.
 */
package com.dalvivo.seller.usecase.banner

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.BannerRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class RemoveBannerUseCase @Inject constructor(private val bannerRepository: BannerRepository) :
    BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any?): Observable<Boolean> {
        return bannerRepository.removeBanner(params[0] as String)
    }
}
