/*
 * Marks one order as read through the repository, and emits whatever it returns as Any.
 */
package com.dalvivo.seller.usecase.order

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.OrderRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class SellerMarkOrderAsReadUseCase @Inject constructor(
    private val orderRepository: OrderRepository
) : BaseUseCase<Any>() {
    override fun execute(vararg params: Any): Observable<Any> {
        // Only the first param, cast to String, is passed, and no access token is added.
        return orderRepository.getMarkOrderAsRead(params[0] as String)
    }
}
