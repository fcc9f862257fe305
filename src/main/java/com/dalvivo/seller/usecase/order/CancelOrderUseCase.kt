/*
 * Cancels an order by passing the access token from UserPref and two String params to the order
 * repository, and returns its Boolean stream unchanged.
 */
package com.dalvivo.seller.usecase.order

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.OrderRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class CancelOrderUseCase @Inject constructor(
    private val userPref: UserPref,
    private val orderRepository: OrderRepository
) : BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any): Observable<Boolean> {
        // Arguments are positional: params[0] and params[1] are cast to String, so a missing or
        // non-String argument throws before any request is made.
        return orderRepository.cancelOrder(userPref.getAccessToken(), params[0] as String, params[1] as String)
    }
}
