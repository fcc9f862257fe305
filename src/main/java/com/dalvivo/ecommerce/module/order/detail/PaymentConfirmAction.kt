/*
 * Sends a payment request for the order through the view model as a CreatePaymentParam. It is
 * built from the order id, the ORDER type id, the payment method type and the bank payment info
 * id.
 */
package com.dalvivo.ecommerce.module.order.detail

import com.dalvivo.ecommerce.module.order.OrderModel
import com.dalvivo.ecommerce.pojo.model.TypeOrder
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreatePaymentParam

class PaymentConfirmAction(
    private val fragment: OrderDetailFragment,
    private val orderModel: OrderModel
) : () -> Unit {
    override fun invoke() {
        // The bank info id is null when the order has no bankPaymentInfo.
        fragment.viewModel.requestPaymentOrder(
            CreatePaymentParam(
                orderModel.orderId,
                TypeOrder.ORDER.id,
                orderModel.paymentMethodType,
                orderModel.bankPaymentInfo?.id
            )
        )
    }

}
