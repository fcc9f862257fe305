/*
 * Calls changeNoteOrder with only the order id, so the note comes from that method's default or
 * overload.
 */
package com.dalvivo.seller.module.order.detail

import com.dalvivo.seller.module.order.OrderModel

class ClearOrderNoteAction(private val fragment: OrderDetailFragment, private val orderModel: OrderModel) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.changeNoteOrder(orderModel.orderId)
    }

}
