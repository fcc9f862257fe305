/*
 * Ends a discount through the discount repository, sending the stored access token and the
 * Discount given as the first argument; unlike deletion, the Observable emits a Discount rather
 * than a Boolean.
 */
package com.dalvivo.seller.usecase.discount

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Discount
import com.dalvivo.seller.pojo.repository.DiscountRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class EndDiscountUseCase @Inject constructor(
    private val userPref: UserPref,
    private val discountRepository: DiscountRepository,
) : BaseUseCase<Discount>() {
    override fun execute(vararg params: Any): Observable<Discount> {
        val accessToken = userPref.getAccessToken()
        return discountRepository.endDiscount(accessToken, params[0] as Discount)
    }
}
