/*
 * Opens the seller's return order detail screen, either from a deep link URI or through the
 * startActivity helper. It reads the order id from whichever extra matches how it was launched.
 * With an id it shows SellerReturnOrderDetailFragment in the container; without one it shows a
 * not-found toast and closes.
 */
package com.dalvivo.seller.module.order.return_refund.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.smoothReplaceFragment
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.seller.R
import dagger.hilt.android.AndroidEntryPoint

@DeepLink("bidu-app://order/seller/return/{orderId}")
@AndroidEntryPoint
class SellerReturnOrderDetailActivity : com.dalvivo.seller.module.base.BaseBiDuActivity() {

    companion object {
        const val EXTRA_ORDER_ID = "extra-order-id"

        /**
         * A null context starts nothing. A null orderId is still put in the intent, so the
         * activity then takes its not-found path.
         */
        fun startActivity(context: Context?, orderId: String?) {
            context?.let {
                val intent = Intent(context, SellerReturnOrderDetailActivity::class.java)
                intent.putExtra(EXTRA_ORDER_ID, orderId)
                context.startActivity(intent)
            }


        }

    }

    override fun layoutId(): Int = R.layout.activity_deep_link

    // A deep link carries the id under its path parameter name, a normal start under EXTRA_ORDER_ID
    private val orderId: String? by lazy {
        // Because it is lazy, the intent is first read on access in onCreate. When the deep link
        // flag is absent it is false, so helper-started launches read EXTRA_ORDER_ID.
        if (intent.getBooleanExtra("is_deep_link_flag", false))
            intent.extras?.getString("orderId")
        else
            intent.getStringExtra(EXTRA_ORDER_ID)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIconColor(true)
        setStatusBarColor(R.color.backgroundColorWhite)

        // A missing id from either launch path ends in the not-found branch.
        if (orderId != null) {
            val bundle = Bundle()
            smoothReplaceFragment(
                R.id.container,
                SellerReturnOrderDetailFragment::class.java,
                bundle
            )
        } else {
            showToast(getString(R.string.result_not_found))
            // Closes right after the toast so that no empty screen is left behind.
            finish()
        }

    }
}
