/*
 * Searches orders through OrderRepository.searchOrder and returns one page of matching Order
 * objects; a page boxed as Long, or a query that is not a String, fails its cast before any
 * request is made.
 */
package com.dalvivo.ecommerce.usecase.order

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.repository.OrderRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class SearchOrderUseCase @Inject constructor(
    private val orderRepository: OrderRepository
) : BaseUseCase<List<Order>>() {

    /**
     * params [0]: page
     * params [1]: searchQuery
     * */
    override fun execute(vararg params: Any): Observable<List<Order>> {
        return orderRepository.searchOrder(params[0] as Int, params[1] as String)
    }

}
