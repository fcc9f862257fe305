/*
 * Hosts the phone-verification screen. It reads an origin string from the launching intent and
 * falls back to the authentication value when none is given. On creation it puts a verification
 * fragment, built with that string, into the container view.
 */
package com.dalvivo.authentication.module.verify.phone

import android.os.Bundle
import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.authentication.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.core.ui.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@DeepLink("bidu-app://verify-phone-number") // Buy Now's "Verify" opens it as DeepLinkInApp.getIntentDeepLink("verify-phone-number")
class VerifyPhoneNumberActivity : BaseActivity() {

    @Inject
    lateinit var userPref: UserPref

    override fun layoutId(): Int = R.layout.activity_auth

    /**
     * The extra is read lazily, on first use in onCreate. An intent without the extra yields
     * NavigationFrom.AUTHENTICATION.value.
     */
    private val navigationFrom: String by lazy {
        intent.getStringExtra(EXTRA_NAVIGATION_FROM) ?: NavigationFrom.AUTHENTICATION.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.backgroundColorWhite)
        replaceFragment(R.id.containerView, VerifyPhoneNumberFragment.newInstance(navigationFrom = navigationFrom))
    }

    companion object {

        const val EXTRA_NAVIGATION_FROM: String = "extra-navigation-from"
        const val EXTRA_USER_RESULT: String = "extra-user-result"
        const val EXTRA_SKIP_RESULT: String = "extra-skip-result"

    }

}
