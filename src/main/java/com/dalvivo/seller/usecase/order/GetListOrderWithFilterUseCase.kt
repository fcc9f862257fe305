/*
 * Loads a list of orders for one filter by passing the access token, two Int params and a String
 * param to the repository.
 */
package com.dalvivo.seller.usecase.order

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Order
import com.dalvivo.seller.pojo.repository.OrderRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetListOrderWithFilterUseCase @Inject constructor(
    private val userPref: UserPref,
    private val orderRepository: OrderRepository
) : BaseUseCase<List<Order>>() {

    override fun execute(vararg params: Any?): Observable<List<Order>> {
        // Params must be Int, Int and String, in this order; a wrong type or fewer than three
        // params throws before the repository is called.
        return orderRepository.getOrdersWithFilter(userPref.getAccessToken(), params[0] as Int, params[1] as Int, params[2] as String)
    }

}
