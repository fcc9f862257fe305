/*
 * Callback that opens the return order detail screen for one order item and expects a result back
 * in the fragment. It reads the shared Ref only when invoked, so a refund set into the holder
 * after construction is seen, and when the holder is still empty nothing is launched.
 */
package com.dalvivo.seller.module.order.detail

import android.os.Bundle
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.order.OrderItemModel
import com.dalvivo.seller.module.order.return_refund.detail.SellerReturnOrderDetailFragment
import com.dalvivo.seller.pojo.model.RefundItem
import kotlin.jvm.internal.Ref

internal class OpenReturnOrderDetailAction(
    private val refundItem: Ref.ObjectRef<RefundItem?>,
    private val orderDetailFragment: OrderDetailFragment,
    private val orderItemModel: OrderItemModel
) : Function0<Unit> {
    override fun invoke() {
        // The refund value itself is not passed on; it only decides whether the screen opens.
        refundItem.element?.let {
            orderDetailFragment.startActivityForResult(
                IntentActivity.getIntent(
                    orderDetailFragment.requireContext(),
                    SellerReturnOrderDetailFragment::class.java,
                    Bundle().apply {
                        putString("extra-order-id", orderDetailFragment.orderId)
                        putString("extra-order-item-id", orderItemModel.orderItemId)
                    }
                ),
                // Request code for the return order detail screen
                OrderDetailFragment.REQUEST_CODE_RETURN_ORDER_RESULT
            )
        }
    }
}
