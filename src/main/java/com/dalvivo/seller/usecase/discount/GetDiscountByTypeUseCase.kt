/*
 * Lists discounts of one kind: a String type from the first argument and the stored access token
 * go to the discount repository, which emits a List of Discount.
 */
package com.dalvivo.seller.usecase.discount

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Discount
import com.dalvivo.seller.pojo.repository.DiscountRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetDiscountByTypeUseCase @Inject constructor(
    private val userPref: UserPref,
    private val discountRepository: DiscountRepository
) : BaseUseCase<List<Discount>>() {
    override fun execute(vararg params: Any): Observable<List<Discount>> {
        val accessToken = userPref.getAccessToken()
        // A non-String first argument throws ClassCastException here.
        return discountRepository.getDiscountByType(accessToken, params[0] as String);
    }
}
