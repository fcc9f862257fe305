/*
 * Sends a note the user supplied for this order to the view model's changeNoteOrder.
 */
package com.dalvivo.seller.module.order.detail

import com.dalvivo.seller.module.order.OrderModel

class ChangeOrderNoteAction(private val fragment: OrderDetailFragment, private val orderModel: OrderModel) : (String) -> Unit {

    override fun invoke(note: String) {
        fragment.viewModel.changeNoteOrder(orderModel.orderId, note)
    }

}
