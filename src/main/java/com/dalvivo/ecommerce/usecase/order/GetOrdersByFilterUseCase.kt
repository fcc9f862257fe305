/*
 * Loads a list of orders through OrderRepository.getOrdersByFilter; execute expects an Int first
 * and a String second, and swapped or missing arguments throw a cast or index exception.
 */
package com.dalvivo.ecommerce.usecase.order

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.repository.OrderRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetOrdersByFilterUseCase @Inject constructor(
    private val orderRepository: OrderRepository
) : BaseUseCase<List<Order>>() {

    override fun execute(vararg params: Any): Observable<List<Order>> {
        return orderRepository.getOrdersByFilter(params[0] as Int, params[1] as String)
    }

}
