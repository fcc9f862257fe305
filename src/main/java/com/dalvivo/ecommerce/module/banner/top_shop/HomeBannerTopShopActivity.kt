package com.dalvivo.ecommerce.module.banner.top_shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.smoothReplaceFragment
import com.dalvivo.ecommerce.R
import dagger.hilt.android.AndroidEntryPoint

@DeepLink("bidu-app://banner/top_shop/{bannerId}")
@AndroidEntryPoint
class HomeBannerTopShopActivity : com.dalvivo.ecommerce.module.base.BaseActivity() {

    private var bannerId: String? = null

    override fun layoutId(): Int = R.layout.activity_deep_link

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIconColor(this, true)
        setStatusBarColor(R.color.backgroundColorWhite)
        // DeepLinkDispatch sets `is_deep_link_flag` and puts the URI's `{bannerId}` placeholder
        // into the extras under `bannerId`. An in-app start uses `EXTRA_BANNER_ID` instead, so the
        // key depends on the launch path.
        bannerId = if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            intent.extras?.getString("bannerId")
        } else {
            intent.getStringExtra(EXTRA_BANNER_ID)
        }
        if (bannerId != null) {
            smoothReplaceFragment(
                R.id.container,
                HomeBannerTopShopFragment::class.java,
                Bundle().apply {
                    // The fragment reads a different key from either launch extra, so the id is
                    // packed again here.
                    putString("extra-bannerSystem-id", bannerId)
                }
            )
        } else {
            // This runs on either launch path, including `startActivity` called with a null
            // `bannerId`.
            showToast(getString(R.string.voucher_not_found_please_again))
            finish()
        }
    }

    companion object {
        private const val EXTRA_BANNER_ID = "extra-banner-id"

        /**
         * With a null context nothing is started; a null `bannerId` is still sent and ends in the
         * toast branch.
         */
        fun startActivity(context: Context?, bannerId: String?) {
            context?.let { ctx ->
                Intent(ctx, HomeBannerTopShopActivity::class.java).apply {
                    putExtra(EXTRA_BANNER_ID, bannerId)
                }.also { ctx.startActivity(it) }
            }
        }
    }
}
