/*
 * Asks the view model to confirm receipt of the order by its id.
 */
package com.dalvivo.ecommerce.module.order.detail

import com.dalvivo.ecommerce.module.order.OrderModel

class ConfirmReceivedAction(
    private val fragment: OrderDetailFragment,
    private val orderModel: OrderModel
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.confirmShippedOrder(orderModel.orderId)
    }

}
