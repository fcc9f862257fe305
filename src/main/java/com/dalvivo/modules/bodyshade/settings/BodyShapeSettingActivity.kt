/*
 * Deep-link entry screen for body shape settings: it uses the shared deep-link layout, sets status
 * bar icons and color, then shows BodyShapeSettingFragment in the container.
 */
package com.dalvivo.modules.bodyshade.settings

import android.os.Bundle

import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.R
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.smoothReplaceFragment

import dagger.hilt.android.AndroidEntryPoint

@DeepLink("bidu-app://body_shape")
@AndroidEntryPoint
class BodyShapeSettingActivity : BaseDeepLinkActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_deep_link
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarIconColor(true)

        setStatusBarColor(R.color.backgroundColorWhite)
        // Runs on every onCreate, including recreation, since savedInstanceState is not checked.
        smoothReplaceFragment(com.bidu.R.id.container, BodyShapeSettingFragment::class.java)
    }
}
