/*
 * Hosts the referral screen as the target of the referral deep link. It sets the status bar colour
 * and icon colour, then places ReferralFragment into the container view of its layout.
 */
package com.dalvivo.modules.settings.referral

import android.os.Bundle
import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.R
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.smoothReplaceFragment
import dagger.hilt.android.AndroidEntryPoint
import com.dalvivo.modules.settings.profile.BaseFashionActivity

@DeepLink("bidu-app://referral")
@AndroidEntryPoint
class ReferralActivity: BaseFashionActivity(){

    override fun layoutId(): Int = R.layout.activity_deep_link

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIconColor(true)
        setStatusBarColor(R.color.backgroundColorWhite)
        // This runs on every onCreate, including when savedInstanceState is non-null, because
        // nothing checks for saved state first.
        smoothReplaceFragment(com.bidu.R.id.container, ReferralFragment::class.java)
    }

}
