/*
 * Sends an edited Discount from the first argument, with the stored access token, to the discount
 * repository; the returned Observable emits a Discount.
 */
package com.dalvivo.seller.usecase.discount

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Discount
import com.dalvivo.seller.pojo.repository.DiscountRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class UpdateDiscountUseCase @Inject constructor(
    private val userPref: UserPref,
    private val discountRepository: DiscountRepository
) : BaseUseCase<Discount>() {
    override fun execute(vararg params: Any): Observable<Discount> {
        // Throws when params is empty or when its first element is not a Discount.
        return discountRepository.updateDiscount(
            userPref.getAccessToken(), params[0] as Discount
        )
    }

}
