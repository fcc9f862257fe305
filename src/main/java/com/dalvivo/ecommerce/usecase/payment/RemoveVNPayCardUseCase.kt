/*
 * Removes a card by passing a String card token, the first execute argument, to the payment
 * repository and returning its Boolean Observable unchanged.
 */
package com.dalvivo.ecommerce.usecase.payment

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.PaymentRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class RemoveVNPayCardUseCase @Inject constructor(
    private val paymentRepository: PaymentRepository
) : BaseUseCase<Boolean>() {

    override fun execute(vararg params: Any?): Observable<Boolean> {
        val cardToken = params[0] as String
        return this.paymentRepository.removeVNPayCard(cardToken)
    }
}
