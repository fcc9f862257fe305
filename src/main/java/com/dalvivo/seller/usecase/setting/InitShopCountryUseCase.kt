/*
 * Sets a shop's country on the server, then runs the profile use case and emits whatever that use
 * case emits.
 */
package com.dalvivo.seller.usecase.setting

import com.dalvivo.authentication.usecase.user.GetMyProfileUseCase
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.ShopRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class InitShopCountryUseCase @Inject constructor(
    private val shopRepository: ShopRepository,
    private val getMyProfileUseCase: GetMyProfileUseCase
) : BaseUseCase<Any>() {
    override fun execute(vararg params: Any): Observable<Any> {
        // Wrapping the calls in just(true) delays both steps until subscription, which keeps the
        // cast below inside the stream.
        return Observable.just(true).flatMap {
            // Because the cast runs inside flatMap, a missing or non-String argument reaches
            // subscribers as onError instead of throwing from execute. The profile step runs once
            // for each value initShopCountry emits.
            shopRepository.initShopCountry(params[0] as String)
        }.flatMap {
            // after setting the country on the server, reload the user profile
            getMyProfileUseCase.execute()
        }
    }
}
