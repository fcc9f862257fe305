/*
 * Marks one order as read by sending the first execute argument, cast to String, to
 * OrderRepository.getMarkOrderAsRead, which emits a Boolean result.
 */
package com.dalvivo.ecommerce.usecase.order

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.OrderRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class MarkOrderAsReadUseCase @Inject constructor(
    private val orderRepository: OrderRepository
) : BaseUseCase<Boolean>() {

    override fun execute(vararg params: Any): Observable<Boolean> {
        return orderRepository.getMarkOrderAsRead(params[0] as String)
    }

}
