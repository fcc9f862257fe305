/*
 * Hosts the seller's order detail fragment, opened either by an explicit intent or by a deep link
 * carrying the order id in its path. The order id is resolved once, lazily, and passed to
 * OrderDetailFragment in the container; when no id is available, the activity shows a not-found
 * toast and finishes.
 */
package com.dalvivo.seller.module.order.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.smoothReplaceFragment
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.seller.R
import dagger.hilt.android.AndroidEntryPoint

@DeepLink("bidu-app://order/seller/{orderId}")
@AndroidEntryPoint
class SellerOrderDetailActivity : com.dalvivo.seller.module.base.BaseBiDuActivity() {

    private val orderId: String? by lazy {
        // Deep-link launches put path parameters in the extras under their placeholder name, so
        // orderId is read there instead of from EXTRA_ORDER_ID.
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            return@lazy intent.extras?.getString("orderId")
        } else {
            return@lazy intent?.getStringExtra(EXTRA_ORDER_ID)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_order_manager_seller
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIconColor(true)
        setStatusBarColor(R.color.backgroundColorWhite)
        orderId?.let {
            smoothReplaceFragment(
                R.id.container,
                OrderDetailFragment::class.java,
                Bundle().apply {
                    putString(EXTRA_ORDER_ID, it)
                }
            )
        } ?: run {
            showToast(getString(R.string.result_not_found))
            finish()
        }
    }

    companion object {
        const val EXTRA_ORDER_ID = "extra-order-id"

        /**
         * A null context makes this a no-op; a null orderId still launches, and onCreate then
         * shows the toast and finishes.
         */
        fun startActivity(context: Context?, orderId: String?) {
            context?.let {
                it.startActivity(
                    Intent(
                        context,
                        SellerOrderDetailActivity::class.java
                    ).apply {
                        putExtra(EXTRA_ORDER_ID, orderId)
                    }
                )
            }
        }
    }
}
