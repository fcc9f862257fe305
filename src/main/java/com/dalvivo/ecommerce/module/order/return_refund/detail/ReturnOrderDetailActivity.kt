/*
 * Hosts the detail screen for a returned order, reached either by deep link or through the
 * companion's startActivity. It reads the order id from the intent and styles the status bar. If
 * no id is found, it shows a "not found" toast and closes. Otherwise it places
 * ReturnOrderDetailFragment into the container with an empty Bundle.
 */
package com.dalvivo.ecommerce.module.order.return_refund.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.smoothReplaceFragment
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseActivity

import dagger.hilt.android.AndroidEntryPoint

@DeepLink("storeapp://order/buyer/return/{orderId}")
@AndroidEntryPoint
class ReturnOrderDetailActivity : BaseActivity() {

    /**
     * Read lazily on first access. When the "is_deep_link_flag" extra is true, the id comes from
     * the "orderId" path parameter of the deep link; in every other case it comes from
     * EXTRA_ORDER_ID.
     */
    private val orderId by lazy {
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            intent?.extras?.getString("orderId")
        } else {
            intent?.getStringExtra(EXTRA_ORDER_ID)
        }
    }

    override fun layoutId(): Int = R.layout.activity_order_manager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIconColor(true)
        setStatusBarColor(R.color.backgroundColorWhite)

        // A null id ends the screen before any fragment is added, for example when startActivity
        // was called with orderId null.
        if (orderId == null) {
            showToast(getString(R.string.result_not_found))
            finish()
            return
        }
        smoothReplaceFragment(
            R.id.container,
            ReturnOrderDetailFragment::class.java,
            Bundle()
        )
    }

    companion object {
        const val EXTRA_ORDER_ID = "extra-order-id"

        /**
         * Does nothing when context is null. A null orderId still starts the activity, which then
         * closes itself in onCreate.
         */
        fun startActivity(context: Context?, orderId: String?) {
            context?.apply {
                val nextIntent = Intent(this, ReturnOrderDetailActivity::class.java)
                nextIntent.putExtra(EXTRA_ORDER_ID, orderId)
                startActivity(nextIntent)
            }
        }
    }

}
