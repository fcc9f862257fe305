/*
 * Asks the payment repository for a payment URL built from a CreatePaymentParam, which is passed
 * as the first execute argument.
 */
package com.dalvivo.ecommerce.usecase.payment

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.PaymentRepository
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreatePaymentParam

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class CreatePaymentURLUseCase @Inject constructor(
    private val paymentRepository: PaymentRepository
) : BaseUseCase<Any>() {

    override fun execute(vararg params: Any?): Observable<Any> {
        val order = params[0] as CreatePaymentParam
        return this.paymentRepository.createPaymentURL(order)
    }
}
