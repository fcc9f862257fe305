/*
 * Deep-link target that opens profile settings. On creation it sets the status bar icon flag and
 * the backgroundColorWhite bar color, then places SettingProfileFragment into the container view
 * of its layout.
 */
package com.dalvivo.modules.settings.profile

import android.os.Bundle

import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.R
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.smoothReplaceFragment

import dagger.hilt.android.AndroidEntryPoint

@DeepLink("bidu-app://update_profile")

@AndroidEntryPoint
class SettingProfileActivity : BaseFashionActivity() {

    override fun layoutId(): Int = R.layout.activity_deep_link

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStatusBarIconColor(true)
        this.setStatusBarColor(R.color.backgroundColorWhite)
        this.smoothReplaceFragment(com.bidu.R.id.container, SettingProfileFragment::class.java)
    }

}
