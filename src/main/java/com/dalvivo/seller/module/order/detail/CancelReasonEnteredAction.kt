/*
 * Takes the cancellation reason the user entered and asks for confirmation before cancelling. The
 * reason is captured in a CancelOrderWithReasonAction, so nothing reaches the view model until
 * that callback fires.
 */
package com.dalvivo.seller.module.order.detail

import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.seller.R
import com.dalvivo.seller.module.order.OrderModel

class CancelReasonEnteredAction(private val fragment: OrderDetailFragment, private val orderModel: OrderModel) : (String) -> Unit {

    override fun invoke(reason: String) {
        // The cancel callback sits beside the cancel_order_yes text and performs the cancellation,
        // while action, beside cancel_order_no, does nothing.
        ConfirmDialog(
                context = fragment.requireContext(),
                message = fragment.getString(R.string.are_you_sure_you_want_cancel_order),
                positiveText = fragment.getString(R.string.cancel_order_no),
                negativeText = fragment.getString(R.string.cancel_order_yes),
                action = CancelReasonDismissAction,
                cancel = CancelOrderWithReasonAction(fragment, orderModel, reason)
        ).show()
    }

}
