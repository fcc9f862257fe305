/*
 * Shows the vouchers of one banner by hosting HomeBannerVoucherFragment in the activity's
 * container. The banner id comes from one of two sources: deep link extras when the deep link flag
 * is set, or the explicit extra that startActivity writes. The id is then handed to the fragment
 * under the "extra-bannerSystem-id" key. If no id is found, the activity shows a not-found toast
 * and finishes without adding any fragment.
 */
package com.dalvivo.ecommerce.module.banner.voucher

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

@DeepLink("bidu-app://banner/voucher/{bannerId}")
@AndroidEntryPoint
class HomeBannerVoucherActivity : BaseActivity() {

    companion object {
        const val EXTRA_BANNER_ID = "extra-banner-id"

        /**
         * Does nothing when context is null. A null bannerId is still put into the intent, so the
         * opened screen shows the not-found toast and closes.
         */
        fun startActivity(context: Context?, bannerId: String?) {
            context?.run {
                val intent = Intent(this, HomeBannerVoucherActivity::class.java)
                intent.putExtra(EXTRA_BANNER_ID, bannerId)
                startActivity(intent)
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_deep_link
    }

    private var bannerId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIconColor(true)
        setStatusBarColor(R.color.backgroundColorWhite)
        // Deep links deliver the id in the extras under the path parameter name
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            bannerId = intent.extras?.getString("bannerId")
        } else{
            bannerId = intent.getStringExtra(EXTRA_BANNER_ID)
        }
        // Without an id the fragment has nothing to load, so the user is told and the screen
        // closes rather than staying empty.
        bannerId?.let {
            this.smoothReplaceFragment(
                R.id.container,
                HomeBannerVoucherFragment::class.java,
                Bundle().apply { putString("extra-bannerSystem-id", bannerId) }
            )
        } ?: run {
            showToast(getString(R.string.voucher_not_found_please_again))
            finish()
        }
    }

}
