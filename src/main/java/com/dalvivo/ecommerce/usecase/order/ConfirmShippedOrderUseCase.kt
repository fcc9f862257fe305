/*
 * Forwards the first execute argument, cast to String, to OrderRepository.confirmShippedOrder and
 * returns its Observable of the updated Order; extra arguments are ignored and an empty argument
 * list throws.
 */
package com.dalvivo.ecommerce.usecase.order

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.repository.OrderRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Seller ấn xác nhận đã giao hàng cho đơn hàng
 *
 * **/
class ConfirmShippedOrderUseCase @Inject constructor(
    private val orderRepository: OrderRepository
) : BaseUseCase<Order>() {

    override fun execute(vararg params: Any): Observable<Order> {
        return orderRepository.confirmShippedOrder(params[0] as String)
    }

}
