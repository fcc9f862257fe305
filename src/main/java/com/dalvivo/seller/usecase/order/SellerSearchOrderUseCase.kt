/*
 * Searches orders through the repository using an Int and a String param, and emits the matching
 * list.
 */
package com.dalvivo.seller.usecase.order

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Order
import com.dalvivo.seller.pojo.repository.OrderRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class SellerSearchOrderUseCase @Inject constructor(
    private val orderRepository: OrderRepository
) : BaseUseCase<List<Order>>() {
    override fun execute(vararg params: Any): Observable<List<Order>> {
        // The argument order is Int then String, and no access token is read; a missing or
        // mistyped param throws before the call.
        return orderRepository.sellerSearchOrder(params[0] as Int, params[1] as String)
    }
}
