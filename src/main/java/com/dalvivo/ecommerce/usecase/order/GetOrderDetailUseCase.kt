/*
 * Loads one order by id: the first execute argument, cast to String, goes to
 * OrderRepository.getOrderDetail, and the Order it emits is returned unchanged.
 */
package com.dalvivo.ecommerce.usecase.order

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.repository.OrderRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetOrderDetailUseCase @Inject constructor(
    private val orderRepository: OrderRepository
) : BaseUseCase<Order>() {

    override fun execute(vararg params: Any): Observable<Order> {
        return orderRepository.getOrderDetail(params[0] as String)
    }

}
