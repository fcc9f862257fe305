/*
 * Opens an order's review screen, either from a deep link or from startActivity. It resolves the
 * order id from the matching extra, then hosts ViewReviewOrderFragment with that id in its
 * arguments. If no id is found, it shows a not-found toast and finishes.
 */
package com.dalvivo.seller.module.review.view

import android.content.Context
import android.os.Bundle

import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.smoothReplaceFragment
import com.dalvivo.seller.R
import com.dalvivo.modules.bodyshade.settings.BaseDeepLinkActivity

import dagger.hilt.android.AndroidEntryPoint

import android.content.Intent

@DeepLink(value = ["bidu-app://view_review_order/seller/{orderId}"])
@AndroidEntryPoint
class ViewReviewOrderActivity: BaseDeepLinkActivity() {
    companion object {
        fun startActivity(context: Context?, orderId: String?) {
            context?.startActivity(
                Intent(context, ViewReviewOrderActivity::class.java)
                    .putExtra(EXTRA_ORDER_ID, orderId))
        }
        const val EXTRA_ORDER_ID = "extra-order-id"
    }

    /**
     * When is_deep_link_flag is true, the id comes from the deep link's {orderId} placeholder in
     * the extras; otherwise it comes from EXTRA_ORDER_ID. A null orderId passed to startActivity
     * ends in the not-found path.
     */
    private val orderId: String? by lazy {
        val isDeepLinkFlag = intent.getBooleanExtra("is_deep_link_flag", false)
        if (isDeepLinkFlag) {
            intent.extras?.getString("orderId")
        } else {
            intent.getStringExtra(EXTRA_ORDER_ID)
        }
    }
    override fun layoutId(): Int = R.layout.activity_deep_link

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIconColor(true)
        setStatusBarColor(R.color.backgroundColorWhite)
        if (orderId == null) {
            showToast(getString(R.string.result_not_found))
            finish()
        } else {
            smoothReplaceFragment(
                container = R.id.container,
                targetFragmentClass = ViewReviewOrderFragment::class.java,
                args = Bundle().apply {
                    // The fragment argument key "extra_order_id" differs from the activity's
                    // "extra-order-id".
                    this.putString("extra_order_id", orderId)
                },
            )
        }
    }
}
