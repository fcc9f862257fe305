/*
 * Changes an order's payment method: it reads an order id and a PaymentMethodParam from the
 * execute arguments and returns the repository's Boolean Observable as is.
 */
package com.dalvivo.ecommerce.usecase.payment

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.PaymentMethodParam
import com.dalvivo.ecommerce.pojo.repository.PaymentRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class ChangePaymentMethodUseCase @Inject constructor(
    private val paymentRepository: PaymentRepository
) : BaseUseCase<Boolean>() {

    override fun execute(vararg params: Any?): Observable<Boolean> {
        // Argument order matters: index 0 is the String order id and index 1 is the method, and
        // each cast throws if its argument has the wrong type.
        val orderId = params[0] as String
        val paymentMethodParam = params[1] as PaymentMethodParam
        return this.paymentRepository.changePaymentMethod(orderId, paymentMethodParam)
    }
}
