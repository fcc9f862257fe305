/*
 * Passes a new note for this order to changeNoteOrder, the same call that ChangeOrderNoteAction
 * makes.
 */
package com.dalvivo.seller.module.order.detail

import com.dalvivo.seller.module.order.OrderModel

class ReplaceOrderNoteAction(private val fragment: OrderDetailFragment, private val orderModel: OrderModel) : (String) -> Unit {

    override fun invoke(note: String) {
        fragment.viewModel.changeNoteOrder(orderModel.orderId, note)
    }

}
