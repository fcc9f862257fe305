/*
 * Routes a tap on the order detail's main button by the order's orderDetailMainAction. The payment
 * and confirm-received branches open a ConfirmDialog. In each, the action callback does the work
 * (PaymentConfirmAction or ConfirmReceivedAction) and the cancel callback is a no-op object. The
 * repurchase and rating branches hand off straight to the fragment. Any other action value does
 * nothing.
 */
package com.dalvivo.ecommerce.module.order.detail

import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.order.OrderModel
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.model.TypePaymentMethod

class OrderMainActionClick(
    private val orderModel: OrderModel,
    private val fragment: OrderDetailFragment,
    private val order: Order
) : () -> Unit {
    override fun invoke() {
        when (orderModel.orderDetailMainAction) {
            OrderModel.OrderMainAction.TYPE_PAYMENT -> {
                // Only non-cash methods go through a payment request. For cash, the user is told
                // to pay on receipt and no request is made.
                if (orderModel.paymentMethodType != TypePaymentMethod.CASH) {
                    ConfirmDialog(
                        fragment.requireContext(),
                        message = fragment.getString(R.string.confirm_payment_order),
                        positiveText = fragment.getString(R.string.payment),
                        negativeText = fragment.getString(R.string.cancel),
                        action = PaymentConfirmAction(fragment, orderModel),
                        cancel = PaymentDialogCancelAction
                    ).show()
                } else {
                    fragment.showToastDialog(fragment.getString(R.string.please_payment_when_receipt))
                }
            }
            OrderModel.OrderMainAction.TYPE_CONFIRM_RECEIVED -> {
                // Accepting runs ConfirmReceivedAction, and declining runs the no-op
                // ReceivedDialogNoAction.
                ConfirmDialog(
                    fragment.requireContext(),
                    message = fragment.getString(R.string.confirm_received_order),
                    positiveText = fragment.getString(R.string.ok),
                    negativeText = fragment.getString(R.string.no),
                    action = ConfirmReceivedAction(fragment, orderModel),
                    cancel = ReceivedDialogNoAction
                ).show()
            }
            OrderModel.OrderMainAction.TYPE_REPURCHASE -> {
                fragment.repurchaseOrder(orderModel)
            }
            // The Order object is used only in this branch, while every other branch works from
            // orderModel.
            OrderModel.OrderMainAction.TYPE_RATING -> {
                fragment.requestOpenRatingOrder(order)
            }
            else -> {
                // do nothing
            }
        }
    }

}
