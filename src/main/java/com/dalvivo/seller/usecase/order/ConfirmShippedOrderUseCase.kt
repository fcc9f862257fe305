package com.dalvivo.seller.usecase.order

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.OrderRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class ConfirmShippedOrderUseCase @Inject constructor(
    private val userPref: UserPref,
    private val orderRepository: OrderRepository
) : BaseUseCase<Boolean>() {
    /**
     * Takes one String param. The access token is fetched from userPref on each call to execute,
     * not stored.
     */
    override fun execute(vararg params: Any): Observable<Boolean> {
        return orderRepository.confirmShippedOrder(userPref.getAccessToken(), params[0] as String)
    }
}
