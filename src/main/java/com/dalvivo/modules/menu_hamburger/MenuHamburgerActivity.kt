package com.dalvivo.modules.menu_hamburger

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.R
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.smoothReplaceFragment
import com.dalvivo.core.ui.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@DeepLink("bidu-app://menu_hamburger")
@AndroidEntryPoint
class MenuHamburgerActivity : BaseActivity() {

    companion object {
        /**
         * Builds a plain Intent with no extras, so nothing is passed to the screen from this entry
         * point.
         */
        fun start(context: Context) = context.startActivity(
            Intent(
                context,
                MenuHamburgerActivity::class.java
            )
        )
    }

    override fun layoutId(): Int = R.layout.activity_deep_link

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarIconColor(true)
        setStatusBarColor(R.color.backgroundColorWhite)

        // The fragment is placed only after super.onCreate and the status bar styling have run.
        smoothReplaceFragment(
            container = com.bidu.R.id.container,
            targetFragmentClass = MenuHamburgerFragment::class.java
        )
    }
}
