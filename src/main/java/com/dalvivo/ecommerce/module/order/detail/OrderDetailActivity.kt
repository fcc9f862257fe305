/*
 * Opens the buyer's order detail screen, reached either through the startActivity helper or a
 * bidu-app order deep link. It reads the order id from whichever extra the launch path filled.
 * With no id, it shows a not-found toast and finishes. Otherwise it hosts OrderDetailFragment in
 * the container and passes the id on under EXTRA_ORDER_ID.
 */
package com.dalvivo.ecommerce.module.order.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.smoothReplaceFragment
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@DeepLink("bidu-app://order/buyer/{orderId}")
class OrderDetailActivity : BaseEcommerceActivity() {

    companion object {
        const val EXTRA_ORDER_ID = "extra-order-id"
        /**
         * A null context does nothing. A null orderId still launches the screen, which then shows
         * the toast and closes.
         */
        fun startActivity(context: Context?, orderId: String?) {
            if (context != null) {
                val intent = Intent(context, OrderDetailActivity::class.java)
                intent.putExtra(EXTRA_ORDER_ID, orderId)
                context.startActivity(intent)
            }
        }
    }

    // Deep links deliver the id as the {orderId} path parameter
    private val orderId: String? by lazy {
        // DeepLinkDispatch sets this flag on intents it starts, so the flag picks the key to read.
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            intent.extras?.getString("orderId")
        } else {
            intent.getStringExtra(EXTRA_ORDER_ID)
        }
    }

    override fun layoutId(): Int = R.layout.activity_order_manager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIconColor(true)
        setStatusBarColor(R.color.backgroundColorWhite)
        // The local copy lets the null check smart-cast, which a lazy delegated property cannot.
        val orderId = orderId
        if (orderId == null) {
            showToast(getString(R.string.result_not_found))
            finish()
            return
        }
        // The id is passed under EXTRA_ORDER_ID, so the fragment must read that same key.
        smoothReplaceFragment(R.id.container, OrderDetailFragment::class.java, Bundle().apply {
            putString(EXTRA_ORDER_ID, orderId)
        })
    }
}
