/*
 * Supplies the list of reasons for rejecting a return request, taken directly from the repository.
 */
package com.dalvivo.seller.usecase.order

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.ReasonReturn
import com.dalvivo.seller.pojo.repository.OrderRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetReasonRejectReturnOrderUseCase @Inject constructor(
    private val orderRepository: OrderRepository
) : BaseUseCase<List<ReasonReturn>>() {
    override fun execute(vararg params: Any): Observable<List<ReasonReturn>> {
        // Takes no input: params are ignored and no access token is read, so every call makes the
        // same request.
        return orderRepository.getReasonRejectReturnOrder()
    }
}
