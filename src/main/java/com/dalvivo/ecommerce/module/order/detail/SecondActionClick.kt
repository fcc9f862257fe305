/*
 * Routes a tap on the order detail's second button by orderDetailSecondAction. Both cancel types
 * open a CancelOrderDialog wired to CancelReasonSelected, repurchase hands the order to the
 * fragment, and any other value does nothing.
 */
package com.dalvivo.ecommerce.module.order.detail

import com.dalvivo.ecommerce.module.order.OrderModel
import com.dalvivo.ecommerce.module.order.cancel.CancelOrderDialog

class SecondActionClick(
    private val orderModel: OrderModel,
    private val fragment: OrderDetailFragment
) : () -> Unit {
    override fun invoke() {
        when (orderModel.orderDetailSecondAction) {
            // Single-order and all-order cancellation share one flow. The dialog is shown in the
            // fragment's child fragment manager, tagged with the dialog class's simple name.
            OrderModel.SecondAction.TYPE_CANCEL_ORDER, OrderModel.SecondAction.TYPE_CANCEL_ALL_ORDER -> {
                CancelOrderDialog(CancelReasonSelected(
                    fragment,
                    orderModel
                )).show(
                    fragment.childFragmentManager,
                    CancelOrderDialog::class.simpleName
                )
            }
            OrderModel.SecondAction.TYPE_REPURCHASE_ORDER -> {
                fragment.repurchaseOrder(orderModel)
            }
            else -> {
                // do nothing
            }
        }
    }

}
