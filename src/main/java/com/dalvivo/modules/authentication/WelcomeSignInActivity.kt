/*
 * Hosts sign-in: creation sets a white status bar and shows a SignInFragment in the container
 * view, and every resume pauses the injected background music.
 */
package com.dalvivo.modules.authentication

import android.os.Bundle
import com.dalvivo.authentication.module.signin.SignInFragment
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.core.ui.BaseActivity
import com.dalvivo.utils.BackgroundMusicManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.dalvivo.R

@AndroidEntryPoint
class WelcomeSignInActivity : BaseActivity() {

    @Inject
    lateinit var backgroundManager: BackgroundMusicManager

    override fun layoutId() = R.layout.activity_auth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarColor(R.color.backgroundColorWhite)

        replaceFragment(R.id.containerView, SignInFragment())
    }

    override fun onResume() {
        super.onResume()
        // Placed in onResume rather than onCreate, so the music is paused again whenever this
        // screen returns to the foreground.
        backgroundManager.pause()
    }
}
