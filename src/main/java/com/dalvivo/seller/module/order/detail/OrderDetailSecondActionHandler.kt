/*
 * Runs the order detail screen's secondary action, chosen from the order model's
 * orderDetailSecondAction at the moment it is invoked. Cancel opens a reason dialog that is handed
 * a CancelReasonEnteredAction, and buyer-cancel asks for confirmation first. Print builds a bill
 * of lading from order, shipping and the seller's stored profile, renders it into a view, turns
 * that view into a bitmap and sends it to printing. Any other value does nothing.
 */
package com.dalvivo.seller.module.order.detail

import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.bill.BillOfLadingCode
import com.dalvivo.common.widgets.bill.BillOfLadingCodeView
import com.dalvivo.seller.R
import com.dalvivo.seller.module.order.OrderModel
import com.dalvivo.seller.module.order.cancel.CancelOrderDialog
import com.dalvivo.seller.pojo.model.TypePaymentMethod
import com.dalvivo.utils.PrintUtils

internal class OrderDetailSecondActionHandler(
    private val orderModel: OrderModel,
    private val orderDetailFragment: OrderDetailFragment
) : Function0<Unit> {
    override fun invoke() {
        when (orderModel.orderDetailSecondAction) {
            // The dialog is added through the fragment's child fragment manager and tagged with
            // its simple class name.
            OrderModel.OrderDetailSecondAction.TYPE_CANCEL_ORDER -> CancelReasonEnteredAction(
                orderDetailFragment,
                orderModel
            ).let { action ->
                CancelOrderDialog(action)
                    .show(
                        orderDetailFragment.childFragmentManager,
                        CancelOrderDialog::class.simpleName
                    )
            }
            // Asks for confirmation first; only the positive button runs
            // ConfirmNotCancelAction, and the negative one runs CancelDialogDismissAction.
            OrderModel.OrderDetailSecondAction.TYPE_CANCEL_BUYER_CANCEL_ORDER -> with(
                orderDetailFragment
            ) {
                ConfirmDialog(
                    requireContext(),
                    message = getString(R.string.cancel_buyer_request_cancel_order),
                    positiveText = getString(R.string.yes),
                    negativeText = getString(R.string.no),
                    action = ConfirmNotCancelAction(this, orderModel),
                    cancel = CancelDialogDismissAction
                )
            }.show()
            OrderModel.OrderDetailSecondAction.TYPE_PRINT_ORDER -> {
                // Missing address and seller fields become empty strings; the amount to collect is
                // the payment total only for cash payment, else 0, so a card order prints 0.
                val billOfLadingCode = BillOfLadingCode(
                    orderModel.order?.orderShipping?.shippingInfo?.label.toString(),
                    orderModel.shippingMethodName,
                    orderModel.orderNumber,
                    orderModel.order?.address?.name.orEmpty(),
                    orderModel.mainAddress,
                    orderModel.order?.address?.phone.orEmpty(),
                    orderDetailFragment.userPref.userInfo?.userName.orEmpty(),
                    orderDetailFragment.userPref.userInfo?.address?.addressToPrint.orEmpty(),
                    orderDetailFragment.userPref.userInfo?.address?.phone.orEmpty(),
                    orderDetailFragment.listProductInfoToPrint,
                    if (orderModel.paymentMethodType == TypePaymentMethod.CASH) orderModel.paymentTotalPrice else 0L,
                    orderModel.getPaymentMethodOnlyVN(orderDetailFragment.requireContext()),
                    orderModel.buyerNoteOrder
                )
                // The view is built in code with no attribute set and is never attached to a
                // window; setData must run before the bitmap is drawn, or the bitmap lacks the
                // order data.
                val billOfLadingCodeView = BillOfLadingCodeView(
                    orderDetailFragment.requireContext(), null
                )
                billOfLadingCodeView.setData(billOfLadingCode)
                val billOfLadingCodeBitmap = PrintUtils.createBitmapFromLinearLayout(billOfLadingCodeView)
                // The bitmap is sent to printing under the fixed file name
                // bill_of_lading_code.pdf.
                PrintUtils.printBitmap(
                    orderDetailFragment.requireContext(),
                    billOfLadingCodeBitmap,
                    "bill_of_lading_code.pdf"
                )
            }
            else -> Unit
        }
    }
}
