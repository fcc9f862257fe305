/*
 * Hosts the sign-in flow and can be opened through a deep link. On creation it colours the status
 * bar white and shows MainSignInFragment in containerView. It pauses background music each time it
 * resumes, and it defines result extra keys and the actions a result can carry.
 */
package com.dalvivo.authentication

import android.os.Bundle

import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.authentication.module.signin.MainSignInFragment
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.core.ui.BaseActivity
import com.dalvivo.utils.BackgroundMusicManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
@DeepLink("bidu-app://auth")
class AuthActivity : BaseActivity() {

    @Inject
    lateinit var backgroundManager: BackgroundMusicManager

    override fun layoutId(): Int {
        return R.layout.activity_auth;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.backgroundColorWhite)
        // This runs on every creation, including recreation, and replaces any fragment already in
        // containerView.
        replaceFragment(R.id.containerView, MainSignInFragment())
    }

    override fun onResume() {
        super.onResume()
        // Music is paused each time this screen returns to the foreground, not only on first
        // launch.
        backgroundManager.pause()
    }

    companion object {

        const val EXTRA_USER_RESULT = "extra-user-result"
        const val EXTRA_ACTION_RESULT = "extra-action-result"

    }

    /**
     * Each action carries a string form; for example, ACTION_NONE is "none".
     */
    enum class AuthActionResult(val value: String) {
        ACTION_CONFIRM_VERIFY_NEW_ACCOUNT("confirm_verify_new_account"),
        ACTION_SKIP_VERIFY_NEW_ACCOUNT("skip_verify_new_account"),
        ACTION_NONE("none")

    }
}
