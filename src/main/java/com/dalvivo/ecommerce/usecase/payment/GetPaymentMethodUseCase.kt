/*
 * Fetches the list of payment methods from the payment repository, forwarding a single Boolean
 * flag from the first execute argument as isIncludeWorkSpace.
 */
package com.dalvivo.ecommerce.usecase.payment

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.PaymentMethod
import com.dalvivo.ecommerce.pojo.repository.PaymentRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetPaymentMethodUseCase @Inject constructor(
    private val paymentRepository: PaymentRepository
) : BaseUseCase<List<PaymentMethod>>() {

    override fun execute(vararg params: Any?): Observable<List<PaymentMethod>> {
        // A null or non-Boolean first argument throws here instead of defaulting to false.
        val isIncludeWorkSpace = params[0] as Boolean
        return this.paymentRepository.getPaymentMethod(isIncludeWorkSpace)
    }
}
