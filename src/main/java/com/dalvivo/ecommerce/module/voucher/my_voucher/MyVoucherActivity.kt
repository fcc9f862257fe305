package com.dalvivo.ecommerce.module.voucher.my_voucher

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

@DeepLink("bidu-app://my_voucher")
@AndroidEntryPoint
class MyVoucherActivity : BaseActivity() {

    override fun layoutId() = R.layout.activity_deep_link

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Set status bar
        setStatusBarIconColor(true)
        setStatusBarColor(R.color.backgroundColorWhite)

        smoothReplaceFragment(R.id.container, MyVoucherFragment::class.java)
    }

    companion object {

        /**
         * A null context is ignored and nothing starts. The Intent carries no extras.
         */
        fun startActivity(context: Context?) {
            context?.startActivity(Intent(context, MyVoucherActivity::class.java))
        }

    }

}
