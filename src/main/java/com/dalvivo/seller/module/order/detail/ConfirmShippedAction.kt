/*
 * Asks the view model to confirm shipment of this order. OrderMainActionClick wires it to the
 * confirm-shipped dialog's action.
 */
package com.dalvivo.seller.module.order.detail

import com.dalvivo.seller.module.order.OrderModel

class ConfirmShippedAction(private val fragment: OrderDetailFragment, private val orderModel: OrderModel) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.confirmShippedOrder(orderModel.orderId)
    }

}
