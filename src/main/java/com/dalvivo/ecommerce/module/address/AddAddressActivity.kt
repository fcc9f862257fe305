/*
 * Hosts the address entry fragment in a single-container activity. It can be opened from code
 * through startActivity or from either of its two deep-link schemes. onCreate sets the status bar
 * colours and then places AddAddressFragment into R.id.container.
 */
package com.dalvivo.ecommerce.module.address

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

@AndroidEntryPoint
@DeepLink("shopapp://add_address", "bidu-app://add_address") // the app opens it as DeepLinkInApp.getIntentDeepLink("add_address")
class AddAddressActivity : BaseActivity() {
    companion object {
        /**
         * Because of the safe call, a null context makes this a no-op, so callers holding a
         * nullable context need no check of their own.
         */
        fun startActivity(context: Context?) {
            context?.startActivity(
                Intent(context, AddAddressActivity::class.java)
            )
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_deep_link
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIconColor(true)
        setStatusBarColor(R.color.backgroundColorWhite)
        // The fragment is named by class, so it gets no arguments, and the same fragment is used
        // whether the activity came from code or a deep link.
        smoothReplaceFragment(R.id.container, AddAddressFragment::class.java)
    }
}
