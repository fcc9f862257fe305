/*
 * Calls confirmCancelOrder for this order with true. OrderMainActionClick runs it from the
 * buyer-cancel dialog's action.
 */
package com.dalvivo.seller.module.order.detail

import com.dalvivo.seller.module.order.OrderModel

class ConfirmCancelAction(private val fragment: OrderDetailFragment, private val orderModel: OrderModel) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.confirmCancelOrder(orderModel.orderId, true)
    }

}
