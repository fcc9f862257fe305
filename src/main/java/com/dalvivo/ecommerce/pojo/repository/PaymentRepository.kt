/*
 * Forwards payment operations to the injected PaymentService and unwraps each response to its data
 * or success field. createPaymentURL chooses one of three URL endpoints from the parameter's
 * payment method, giving each the same four-key body. For any other method, including null, it
 * emits a single default BaseResponse without calling the service.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.ecommerce.pojo.model.PaymentMethod
import com.dalvivo.ecommerce.pojo.model.PaymentMethodParam
import com.dalvivo.ecommerce.pojo.model.TypePaymentMethod
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreatePaymentParam
import com.dalvivo.ecommerce.pojo.response.BaseResponse
import com.dalvivo.ecommerce.pojo.service.PaymentService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class PaymentRepository @Inject constructor(
    private val paymentService: PaymentService,
) : BaseRepository() {

    /**
     * isGroupBuy defaults to false, so callers that omit it get the ordinary method list.
     */
    fun getPaymentMethod(isGroupBuy: Boolean = false): Observable<List<PaymentMethod>> =
        paymentService.getPaymentMethod(isGroupBuy).map { it.data }

    /**
     * The trailing map applies to whichever branch of the when ran, unwrapping data from each. The
     * body's four values are read from the parameter and may be null.
     */
    fun createPaymentURL(
        createPaymentParam: CreatePaymentParam
    ): Observable<Any> = when (createPaymentParam.paymentMethod) {
        TypePaymentMethod.MOMO -> {
            paymentService.createMOMOPaymentURL(
                mapOf(
                    "order_id" to createPaymentParam.orderId,
                    "type_id" to createPaymentParam.typeId,
                    "type_payment" to createPaymentParam.paymentMethod?.typePayment,
                    "card_token_id" to createPaymentParam.cardTokenId
                )
            )
        }
        TypePaymentMethod.VNPAY -> {
            paymentService.createVNPayPaymentURL(
                mapOf(
                    "order_id" to createPaymentParam.orderId,
                    "type_id" to createPaymentParam.typeId,
                    "type_payment" to createPaymentParam.paymentMethod?.typePayment,
                    "card_token_id" to createPaymentParam.cardTokenId
                )
            )
        }
        // Both card methods share one endpoint, but type_payment is still read from the chosen
        // method.
        TypePaymentMethod.BANK_CARD,
        TypePaymentMethod.MASTERCARD_VISA -> {
            paymentService.createVNPayCardPaymentURL(
                mapOf(
                    "order_id" to createPaymentParam.orderId,
                    "type_id" to createPaymentParam.typeId,
                    "type_payment" to createPaymentParam.paymentMethod?.typePayment,
                    "card_token_id" to createPaymentParam.cardTokenId
                )
            )
        }
        else -> {
            // No request is made here. Callers get one item whose data is whatever a default
            // BaseResponse holds.
            Observable.just(BaseResponse())

        }
    }.map { it.data }


    /**
     * The order info string is sent under order_info, and the response's data is returned.
     */
    fun checkPaymentVNPay(orderInfo: String) =
        paymentService.checkPaymentVNPay(
            mapOf(
                "order_info" to orderInfo
            )
        ).map { it.data }

    fun addVNPayCard(vnpCardType: String) =
        paymentService.addVNPayCard(
            mapOf(
                "vnp_card_type" to vnpCardType
            )
        ).map { it.data }

    /**
     * Unlike addVNPayCard, removal returns only the success flag.
     */
    fun removeVNPayCard(cardTokenId: String) =
        paymentService.removeVNPayCard(
            mapOf(
                "card_token_id" to cardTokenId
            )
        ).map { it.success }

    /**
     * The orderId and the param object go to the service as they are, and only success is
     * returned.
     */
    fun changePaymentMethod(orderId: String, paymentMethodParam: PaymentMethodParam) =
        paymentService.changePaymentMethod(orderId, paymentMethodParam).map { it.success }
}
