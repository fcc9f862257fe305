package com.dalvivo.ecommerce.module.banner.shop_list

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

@DeepLink("bidu-app://banner/list_shop/{bannerId}")
@AndroidEntryPoint
class HomeBannerShopListActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_deep_link

    private var bannerId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIconColor(true)
        setStatusBarColor(R.color.backgroundColorWhite)

        // A DeepLinkDispatch launch sets is_deep_link_flag and puts the {bannerId} path segment in
        // the extras as "bannerId". An in-app launch carries the id under EXTRA_BANNER_ID instead.
        bannerId = if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            intent.extras?.getString("bannerId")
        } else {
            intent.getStringExtra(EXTRA_BANNER_ID)
        }

        if (bannerId != null) {
            // The id reaches the fragment under the key "extra-bannerSystem-id", not under
            // EXTRA_BANNER_ID.
            smoothReplaceFragment(
                R.id.container,
                HomeBannerShopListFragment::class.java,
                Bundle().apply {
                    putString(
                        "extra-bannerSystem-id",
                        bannerId
                    )
                })
        } else {
            // A missing id from either source ends here, so the screen never stays open empty.
            showToast(getString(R.string.voucher_not_found_please_again))
            finish()
        }
    }

    companion object {
        private const val EXTRA_BANNER_ID = "extra-banner-id"

        /**
         * A null context makes this a no-op. A null bannerId still starts the activity, which then
         * shows the toast and finishes.
         */
        fun startActivity(context: Context?, bannerId: String?) {
            context?.let {
                val intent = Intent(it, HomeBannerShopListActivity::class.java).putExtra(EXTRA_BANNER_ID, bannerId)
                it.startActivity(intent)
            }
        }
    }
}
