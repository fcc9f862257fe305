/*
 * Hosts the address manager screen. It opens from the deep link declared on the class or through
 * startActivity, and on creation it tints the status bar and places AddressManagerFragment in the
 * container view.
 */
package com.dalvivo.ecommerce.module.address.manager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.smoothReplaceFragment
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.core.ui.BaseActivity
import com.dalvivo.ecommerce.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@DeepLink("bidu-app://address_manager")
class AddressManagerActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context?) {
            // A null context makes this a no-op.
            context?.run {
                val intent = Intent(context, AddressManagerActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_deep_link

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIconColor(true)
        setStatusBarColor(R.color.backgroundColorWhite)
        // The fragment fills R.id.container of the activity_deep_link layout returned by layoutId.
        smoothReplaceFragment(R.id.container, AddressManagerFragment::class.java)
    }
}
