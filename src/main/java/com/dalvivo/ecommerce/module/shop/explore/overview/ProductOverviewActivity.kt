/*
 * Opens the product overview screen for a shop. It takes a shop id, type and title either from a
 * deep link or from extras set by the companion startActivity. It shows a toast and closes when
 * the shop id or type is missing. Otherwise it hosts ProductOverviewFragment with the three values
 * as arguments.
 */
package com.dalvivo.ecommerce.module.shop.explore.overview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.smoothReplaceFragment
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@DeepLink("bidu-app://product/overview/{shopId}/{type}/{title}")
class ProductOverviewActivity : BaseActivity() {

    /**
     * Set once in onCreate; shopId and type must be non-null for the fragment to load, while title
     * may stay null.
     */
    private var shopId: String? = null
    private var type: String? = null
    private var title: String? = null

    override fun layoutId(): Int = R.layout.activity_deep_link

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIconColor(true)
        setStatusBarColor(R.color.backgroundColorWhite)
        // DeepLinkDispatch sets this flag and puts the {shopId}, {type} and {title} path parts
        // into the extras under those names; the title is passed through Uri.decode because it
        // comes from a URI path segment.
        if (intent.getBooleanExtra(DeepLink.IS_DEEP_LINK, false)) {
            shopId = intent.extras?.getString("shopId")
            type = intent.extras?.getString("type")
            title = Uri.decode(intent.extras?.getString("title"))
        } else {
            shopId = intent.getStringExtra(EXTRA_SHOP_ID)
            type = intent.getStringExtra(EXTRA_TYPE)
            title = intent.getStringExtra(EXTRA_TITLE)
        }

        if (shopId == null || type == null) {
            showToast(getString(R.string.voucher_not_found_please_again))
            finish()
            return
        }

        smoothReplaceFragment(container = R.id.container, targetFragmentClass = ProductOverviewFragment::class.java,
            args = Bundle().apply {
                putString("extra-shop-id", shopId)
                putString("extra-type", type)
                putString("extra-title", title)
            })

    }

    companion object {
        /**
         * Key for the shop id on non-deep-link launches; it differs from the extra-shop-id key
         * used for the fragment arguments, so the two must be kept apart.
         */
        private const val EXTRA_SHOP_ID = "extra-banner-id"
        private const val EXTRA_TYPE = "extra-type"
        private const val EXTRA_TITLE = "extra-title"

        fun startActivity(context: Context?, shopId: String?, type: String?, title: String?) {
            context?.run {
                startActivity(Intent(context, ProductOverviewActivity::class.java).apply {
                    putExtra(EXTRA_SHOP_ID, shopId)
                    putExtra(EXTRA_TYPE, type)
                    putExtra(EXTRA_TITLE, title)
                }
                )
            }
        }
    }
}
