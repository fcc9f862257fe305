/*
 * Opens a banner's product list, either from an in-app call or from a deep link, and hosts a
 * fragment that shows it. It reads the banner id from whichever source launched it and hands it to
 * HomeBannerProductFragment in the container. When no id arrives, it shows a toast and closes.
 */
package com.dalvivo.ecommerce.module.banner.product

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

@DeepLink(value = arrayOf("bidu-app://banner/product/{bannerId}"))
@AndroidEntryPoint
class HomeBannerProductActivity : BaseActivity() {

    private var bannerId: String? = null

    companion object {
        private const val EXTRA_BANNER_ID = "extra-banner-id"
        /**
         * A null context starts nothing. A null bannerId is still put in the extra, so onCreate
         * takes the toast-and-finish branch.
         */
        fun startActivity(context: Context?, bannerId: String?) {
            context?.apply {
                startActivity(Intent(this, HomeBannerProductActivity::class.java).apply {
                    putExtra(EXTRA_BANNER_ID, bannerId)
                })
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_deep_link

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIconColor(true)
        setStatusBarColor(R.color.backgroundColorWhite)

        // Deeplink
        bannerId = if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            // With the deep-link flag set, the id is read under the same name as the {bannerId}
            // placeholder in the link pattern.
            intent.extras?.getString("bannerId")
        } else {
            intent.getStringExtra(EXTRA_BANNER_ID)
        }

        bannerId?.let {
            smoothReplaceFragment(R.id.container, HomeBannerProductFragment::class.java, Bundle().apply {
                putString("extra_banner_id", bannerId)
            })
        } ?: run {
            showToast(getString(R.string.voucher_not_found_please_again))
            finish()
        }
    }
}
