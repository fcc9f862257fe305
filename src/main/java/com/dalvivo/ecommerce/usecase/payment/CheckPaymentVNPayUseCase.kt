/*
 * Looks up the VNPay payment state of one order by casting the first execute argument to a String
 * order id and handing it to the payment repository, whose Observable is returned directly.
 */
package com.dalvivo.ecommerce.usecase.payment

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.PaymentVNPayResponse
import com.dalvivo.ecommerce.pojo.repository.PaymentRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class CheckPaymentVNPayUseCase @Inject constructor(
    private val paymentRepository: PaymentRepository
) : BaseUseCase<PaymentVNPayResponse>() {

    override fun execute(vararg params: Any?): Observable<PaymentVNPayResponse> {
        val orderId = params[0] as String
        return paymentRepository.checkPaymentVNPay(orderId)
    }
}
