/*
 * Handles a tap on the order detail screen's main button by branching on the order's
 * orderDetailMainAction. Each case does one of three things: it calls the fragment's view model
 * directly, it opens an IntentActivity that hosts another fragment and carries the order's data in
 * extras, or it shows a ConfirmDialog whose callbacks are the small action objects in this
 * package. Screens opened with startActivityForResult report back to the fragment under its
 * request codes. The others are opened with startActivity and return no result. Any other action
 * value falls to the empty else branch, and nothing happens.
 */
package com.dalvivo.seller.module.order.detail

import android.os.Bundle
import com.dalvivo.authentication.pojo.model.Shop
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.order.OrderModel
import com.dalvivo.seller.module.order.cancel.detail.CancelOrderDetailFragment
import com.dalvivo.seller.module.order.preparing.PreparingOrderFragment
import com.dalvivo.seller.module.order.shipping.ShippingInfoOrderFragment
import com.dalvivo.seller.module.review.buyer.SellerBuyerReviewFragment
import com.dalvivo.seller.module.review.view.ViewReviewOrderFragment

class OrderMainActionClick(private val orderModel: OrderModel, private val fragment: OrderDetailFragment) : () -> Unit {

    override fun invoke() {
        when (orderModel.orderDetailMainAction) {
            OrderModel.OrderDetailMainAction.TYPE_CONTACT_BUYER -> {
                fragment.viewModel.createRoomChat(orderModel)
            }
            OrderModel.OrderDetailMainAction.TYPE_PREPARE -> {
                // If the user, the shop or the country is null, the receiver is null, and Kotlin's
                // String?.equals treats that as unequal to a non-null value, so such users go on
                // to the preparing screen. The country match ignores case.
                val isKoreanShop = fragment.userPref.userInfo?.shop?.country.equals(Shop.ShopLocationType.TYPE_KOREA.value, ignoreCase = true)

                if (isKoreanShop) {
                    val message = fragment.getString(R.string.can_not_prepare_goods_if_the_store_is_not_in_vietnam)
                    // The toast replaces navigation here, so no preparing screen opens for this
                    // shop.
                    fragment.showToastDialog(message)
                } else {
                    // The request code comes back with the result in the fragment's
                    // onActivityResult.
                    fragment.startActivityForResult(IntentActivity.getIntent(fragment.requireContext(), PreparingOrderFragment::class.java, Bundle().apply {
                        putString("extra-order-id", orderModel.orderId)
                    }), OrderDetailFragment.REQUEST_CODE_PREPARE_ORDER_RESULT)
                }
            }
            OrderModel.OrderDetailMainAction.TYPE_SHIPPING_INFO -> {
                fragment.startActivity(IntentActivity.getIntent(fragment.requireContext(), ShippingInfoOrderFragment::class.java, Bundle().apply {
                    putString("extra-order-id", orderModel.orderId)
                }))
            }
            OrderModel.OrderDetailMainAction.TYPE_CONFIRM_SHIPPED -> {
                ConfirmDialog(
                        context = fragment.requireContext(),
                        message = fragment.getString(R.string.confirm_buyer_received_order),
                        positiveText = fragment.getString(R.string.yes),
                        negativeText = fragment.getString(R.string.no),
                        action = ConfirmShippedAction(fragment, orderModel),
                        cancel = ConfirmShippedCancelAction
                ).show()
            }
            OrderModel.OrderDetailMainAction.TYPE_RATING -> {
                fragment.startActivityForResult(IntentActivity.getIntent(fragment.requireContext(), SellerBuyerReviewFragment::class.java, Bundle().apply {
                    // Passes the whole order as a Parcelable rather than only its id, unlike the
                    // other screens opened here.
                    putParcelable("extra-order", orderModel.order)
                }), OrderDetailFragment.REQUEST_CODE_RATING_BUYER_RESULT)
            }
            OrderModel.OrderDetailMainAction.TYPE_VIEW_RATING -> {
                val intent = IntentActivity.getIntent(fragment.requireContext(), ViewReviewOrderFragment::class.java)
                // Uses fragment.orderId, not orderModel.orderId, under the underscore key
                // extra_order_id, so the target screen must read that exact key.
                intent.putExtra("extra_order_id", fragment.orderId)
                fragment.startActivity(intent)
            }
            OrderModel.OrderDetailMainAction.TYPE_CONFIRM_BUYER_CANCEL_ORDER -> {
                ConfirmDialog(
                        context = fragment.requireContext(),
                        message = fragment.getString(R.string.confirm_buyer_request_cancel_order),
                        positiveText = fragment.getString(R.string.yes),
                        negativeText = fragment.getString(R.string.no),
                        action = ConfirmCancelAction(fragment, orderModel),
                        cancel = ConfirmCancelDismissAction
                ).show()
            }
            OrderModel.OrderDetailMainAction.TYPE_VIEW_CANCEL_DETAIL -> {
                val intent = IntentActivity.getIntent(fragment.requireContext(), CancelOrderDetailFragment::class.java)
                // The cancel-by text is built with the fragment's context. The time uses the
                // pattern dd-MM-yyyy HH:mm, which puts the day first and uses a 24-hour clock.
                intent.putExtra("extra-order-by", orderModel.getCancelByToString(fragment.requireContext()))
                intent.putExtra("extra-order-at", orderModel.getCancelTimeFormat("dd-MM-yyyy HH:mm"))
                intent.putExtra("extra-order-reason", orderModel.cancelReason)
                fragment.startActivity(intent)
            }
            else -> {
            }
        }
    }

}
