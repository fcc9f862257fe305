/*
 * Opens the review screen for one order and hosts OrderReviewFragment in R.id.container. It can be
 * reached through startActivity or through a deep link. The order id is resolved lazily in
 * onCreate, and when none is found the screen shows a "not found" toast and closes.
 */
package com.dalvivo.ecommerce.module.review.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.smoothReplaceFragment
import com.dalvivo.ecommerce.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@DeepLink("example-app://view_review_order/buyer/{orderId}", "bidu-app://view_review_order/buyer/{orderId}")
class OrderReviewActivity : com.dalvivo.ecommerce.module.base.BaseActivity() {
    companion object {
        const val EXTRA_ORDER_ID = "extra-order-id"
        /**
         * Does nothing when context is null; a null orderId is still sent and leads to the
         * not-found path in onCreate.
         */
        fun startActivity(context: Context?, orderId: String?) {
            context?.let {
                val intent = Intent(context, OrderReviewActivity::class.java).apply {
                    putExtra(EXTRA_ORDER_ID, orderId)
                }
                it.startActivity(intent)
            }
        }
    }

    /**
     * DeepLinkDispatch sets "is_deep_link_flag" and puts the {orderId} path segment into the
     * extras under "orderId"; plain launches read EXTRA_ORDER_ID instead.
     */
    private val orderId by lazy {
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            intent.extras?.getString("orderId")
        } else {
            intent.getStringExtra(EXTRA_ORDER_ID)

        }
    }


    override fun layoutId(): Int {
        return R.layout.activity_deep_link
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStatusBarIconColor(true)
        setStatusBarColor(R.color.backgroundColorWhite)


        orderId?.let {
            smoothReplaceFragment(
                container = R.id.container,
                targetFragmentClass = OrderReviewFragment::class.java,
                args = Bundle().apply {
                    putString("extra_order_id", it)
                })

        } ?: run {
            showToast(getString(R.string.result_not_found))
            finish()
        }

    }
}
