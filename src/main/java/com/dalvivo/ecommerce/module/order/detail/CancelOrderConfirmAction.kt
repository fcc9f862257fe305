/*
 * Cancels the order with the chosen reason through the fragment's view model, keyed by the order
 * id.
 */
package com.dalvivo.ecommerce.module.order.detail

import com.dalvivo.ecommerce.module.order.OrderModel

class CancelOrderConfirmAction(
    private val fragment: OrderDetailFragment,
    private val orderModel: OrderModel,
    private val reason: String
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.cancelOrder(orderModel.orderId, reason)
    }

}
