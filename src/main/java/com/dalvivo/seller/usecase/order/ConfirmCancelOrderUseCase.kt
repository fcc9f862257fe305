/*
 * Confirms or declines an order cancellation by passing the access token, a String and a Boolean
 * flag to the repository, and emits its Boolean result.
 */
package com.dalvivo.seller.usecase.order

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.OrderRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class ConfirmCancelOrderUseCase @Inject constructor(
    private val userPref: UserPref,
    private val orderRepository: OrderRepository
) : BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any): Observable<Boolean> {
        // Unlike the other order actions, the second param is cast to Boolean, so passing a String
        // there throws ClassCastException.
        return orderRepository.confirmCancelOrder(userPref.getAccessToken(), params[0] as String, params[1] as Boolean)
    }
}
