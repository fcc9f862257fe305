/*
 * Confirms receipt of a returned order through the repository and emits the updated Order; no
 * access token is read, and only two String params are passed.
 */
package com.dalvivo.seller.usecase.order

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Order
import com.dalvivo.seller.pojo.repository.OrderRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class ConfirmReceivedReturnOrderUseCase @Inject constructor(
    private val orderRepository: OrderRepository
) : BaseUseCase<Order>() {
    override fun execute(vararg params: Any): Observable<Order> {
        // Both params are cast to String in positional order.
        return orderRepository.confirmReceivedReturnOrder(params[0] as String, params[1] as String)
    }
}
