/*
 * Returns whatever Int OrderRepository.getProcessPendingOrder emits; execute takes no arguments
 * and ignores any that are passed, so callers can invoke it with none.
 */
package com.dalvivo.ecommerce.usecase.order

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.OrderRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetProcessPendingOrderUseCase @Inject constructor(
    private val orderRepository: OrderRepository
) : BaseUseCase<Int>() {


    override fun execute(vararg params: Any): Observable<Int> {
        return orderRepository.getProcessPendingOrder()
    }
}
