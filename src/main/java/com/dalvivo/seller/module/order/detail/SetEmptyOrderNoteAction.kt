/*
 * Sets this order's note to an empty string explicitly, unlike ClearOrderNoteAction, which passes
 * no note.
 */
package com.dalvivo.seller.module.order.detail

import com.dalvivo.seller.module.order.OrderModel

class SetEmptyOrderNoteAction(private val fragment: OrderDetailFragment, private val orderModel: OrderModel) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.changeNoteOrder(orderModel.orderId, "")
    }

}
