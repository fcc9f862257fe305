/*
 * Fetches one order's details by pairing the stored access token with the String first param, and
 * emits the repository's Order.
 */
package com.dalvivo.seller.usecase.order

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Order
import com.dalvivo.seller.pojo.repository.OrderRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetOrderDetailUseCase @Inject constructor(
    private val userPref: UserPref,
    private val orderRepository: OrderRepository
) : BaseUseCase<Order>() {
    override fun execute(vararg params: Any): Observable<Order> {
        // Only params[0] is read and extra params are ignored; a non-String first param throws
        // ClassCastException.
        return orderRepository.getOrderDetail(userPref.getAccessToken(), params[0] as String)
    }
}
