/*
 * Handles a chosen cancellation reason by asking for confirmation before anything is cancelled.
 * The reason is captured in a CancelOrderConfirmAction passed as the dialog's cancel callback, and
 * that callback is the only path here that cancels the order.
 */
package com.dalvivo.ecommerce.module.order.detail

import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.order.OrderModel

class CancelReasonSelected(
    private val fragment: OrderDetailFragment,
    private val orderModel: OrderModel
) : (String) -> Unit {
    override fun invoke(
        reason: String
    ) {
        // The positive text is the cancel_order_no string and the negative text is
        // cancel_order_yes, matching the no-op action and the cancelling callback.
        ConfirmDialog(
            fragment.requireContext(),
            icon = R.drawable.ic_note_red,
            message = fragment.getString(R.string.are_you_sure_you_want_cancel_order),
            positiveText = fragment.getString(R.string.cancel_order_no),
            negativeText = fragment.getString(R.string.cancel_order_yes),
            action = CancelOrderKeepAction,
            cancel = CancelOrderConfirmAction(
                fragment,
                orderModel,
                reason
            )
        ).show()
    }
}
