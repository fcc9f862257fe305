/*
 * Cancels an order through OrderRepository.cancelOrder, passing the first two execute arguments
 * cast to String; fewer arguments or non-String values throw before the repository is reached.
 */
package com.dalvivo.ecommerce.usecase.order

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.repository.OrderRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CancelOrderUseCase @Inject constructor(
    private val orderRepository: OrderRepository
) : BaseUseCase<Order>() {

    override fun execute(vararg params: Any): Observable<Order> {
        return orderRepository.cancelOrder(params[0] as String, params[1] as String)
    }

}
