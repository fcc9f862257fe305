/*
 * Deletes a discount by passing the whole Discount object from the first argument, with the stored
 * access token, to the discount repository, which reports a Boolean outcome.
 */
package com.dalvivo.seller.usecase.discount

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Discount
import com.dalvivo.seller.pojo.repository.DiscountRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class DeleteDiscountUseCase @Inject constructor(
    private val userPref: UserPref,
    private val discountRepository: DiscountRepository,
) : BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any): Observable<Boolean> {
        // Read on each call, so every execute uses the token stored at that moment.
        val accessToken = userPref.getAccessToken()
        return discountRepository.deleteDiscount(accessToken, params[0] as Discount)
    }
}
