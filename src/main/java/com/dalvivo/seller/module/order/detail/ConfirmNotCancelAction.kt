/*
 * Calls confirmCancelOrder for this order with false, the counterpart of ConfirmCancelAction,
 * which passes true.
 */
package com.dalvivo.seller.module.order.detail

import com.dalvivo.seller.module.order.OrderModel

class ConfirmNotCancelAction(private val fragment: OrderDetailFragment, private val orderModel: OrderModel) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.confirmCancelOrder(orderModel.orderId, false)
    }

}
