/*
 * Passes a card token to the payment repository to add a card, and returns the repository's
 * Observable of the result unchanged.
 */
package com.dalvivo.ecommerce.usecase.payment

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.AddVNPayCard
import com.dalvivo.ecommerce.pojo.repository.PaymentRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class AddVNPayCardUseCase @Inject constructor(
    private val paymentRepository: PaymentRepository
) : BaseUseCase<AddVNPayCard>() {

    override fun execute(vararg params: Any?): Observable<AddVNPayCard> {
        // A missing or non-String first argument fails here, before any repository call.
        val cardToken = params[0] as String
        return this.paymentRepository.addVNPayCard(cardToken)
    }
}
