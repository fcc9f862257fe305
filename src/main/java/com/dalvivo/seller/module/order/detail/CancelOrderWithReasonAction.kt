/*
 * Cancels an order with a fixed reason by handing the order id and the reason to the fragment's
 * view model.
 */
package com.dalvivo.seller.module.order.detail

import com.dalvivo.seller.module.order.OrderModel

class CancelOrderWithReasonAction(private val fragment: OrderDetailFragment, private val orderModel: OrderModel, private val reason: String) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.cancelOrder(orderModel.orderId, reason)
    }

}
