/*
 * Hosts the identity card verification screen. It inflates the shared auth layout through
 * layoutId, colours the status bar white and places a VerifyIdentityCardFragment in its container.
 * The Hilt annotation lets userPref be injected and the view model be obtained.
 */
package com.dalvivo.authentication.module.verify.identity

import android.os.Bundle
import androidx.activity.viewModels
import com.dalvivo.authentication.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.core.ui.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VerifyIdentityCardActivity : BaseActivity() {

    /**
     * Key names for intent extras tied to this screen.
     */
    companion object {
        const val EXTRA_USER_RESULT = "extra-user-result"
        const val EXTRA_SKIP_RESULT = "extra-skip-result"
    }

    private val viewModel: VerifyIdentityNumberViewModel by viewModels()

    @Inject
    lateinit var userPref: UserPref

    override fun layoutId(): Int = R.layout.activity_auth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarColor(R.color.backgroundColorWhite)

        // The fragment goes into containerView, which comes from the activity_auth layout.
        replaceFragment(R.id.containerView, VerifyIdentityCardFragment())
    }
}
