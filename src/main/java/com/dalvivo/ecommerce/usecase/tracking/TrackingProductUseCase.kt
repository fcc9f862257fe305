/*
 * Reports a product action to the tracking repository, tagged with the signed-in user's id when
 * one is stored.
 */
package com.dalvivo.ecommerce.usecase.tracking

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.TrackingRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class TrackingProductUseCase @Inject constructor(
    private val userPref: UserPref,
    private val trackingRepository: TrackingRepository
) : BaseUseCase<Boolean>() {

    override fun execute(vararg params: Any?): Observable<Boolean> {
        // When no user info is stored, userId is null and is still passed on; the call is not
        // stopped.
        val userId = userPref.getUserInfo()?.id
        // params[0] is the product id and params[1] the action type, and both are cast to String.
        return trackingRepository.trackingProduct(
            productId = params[0] as String,
            actionType = params[1] as String,
            userId = userId
        )
    }
}
