/*
 * Cancels a return request through OrderRepository.cancelReturnOrder and emits its Boolean;
 * execute needs two String arguments, and a missing or non-String one throws before any repository
 * call.
 */
package com.dalvivo.ecommerce.usecase.order

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.OrderRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CancelReturnOrderUseCase @Inject constructor(
    private val orderRepository: OrderRepository
) : BaseUseCase<Boolean>() {

    override fun execute(vararg params: Any): Observable<Boolean> {
        return orderRepository.cancelReturnOrder(params[0] as String, params[1] as String)
    }

}
