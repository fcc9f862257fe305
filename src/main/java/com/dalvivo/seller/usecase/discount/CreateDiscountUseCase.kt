/*
 * Submits a new Discount to the discount repository together with the stored access token; the
 * returned Observable emits the Discount the repository produces.
 */
package com.dalvivo.seller.usecase.discount

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Discount
import com.dalvivo.seller.pojo.repository.DiscountRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CreateDiscountUseCase @Inject constructor(
    private val userPref: UserPref,
    private val discountRepository: DiscountRepository
) : BaseUseCase<Discount>() {
    override fun execute(vararg params: Any): Observable<Discount> {
        val accessToken = userPref.getAccessToken()
        // The caller must pass the Discount itself as the first argument; the cast throws for any
        // other type.
        return discountRepository.createDiscount(accessToken, params[0] as Discount);
    }
}
