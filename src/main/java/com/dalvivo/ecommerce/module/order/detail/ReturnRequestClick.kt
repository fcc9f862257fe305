/*
 * Opens the return-order detail screen for one order item. It is launched with
 * REQUEST_CODE_RETURN_ORDER so the result comes back to OrderDetailFragment. The refund item sits
 * in a shared Ref.ObjectRef that is read at tap time, so a value set after this handler is created
 * still counts.
 */
package com.dalvivo.ecommerce.module.order.detail

import android.os.Bundle
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.order.OrderItemModel
import com.dalvivo.ecommerce.module.order.return_refund.detail.ReturnOrderDetailFragment
import com.dalvivo.ecommerce.pojo.model.RefundItem
import kotlin.jvm.internal.Ref

class ReturnRequestClick(
    private val refundItem: Ref.ObjectRef<RefundItem?>,
    private val fragment: OrderDetailFragment,
    private val orderItemModel: OrderItemModel
) : () -> Unit {
    override fun invoke() {
        // The tap does nothing while this item has no refund item.
        if (refundItem.element != null) {
            fragment.startActivityForResult(
                IntentActivity.getIntent(
                    fragment.requireContext(),
                    ReturnOrderDetailFragment::class.java,
                    Bundle().apply {
                        // The order id comes from the fragment and the item id from the item
                        // model; both are passed to ReturnOrderDetailFragment through
                        // IntentActivity.
                        putString("extra-order-id", fragment.orderId)
                        putString(
                            "extra-order-item-id",
                            orderItemModel.orderItemId
                        )
                    }
                ),
                OrderDetailFragment.REQUEST_CODE_RETURN_ORDER
            )
        }
    }

}
