package com.dalvivo.modules.splash

import com.dalvivo.R
import com.dalvivo.core.ui.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The splash picture shown in SplashActivity while the app data loads; SplashActivity replaces it
 * with the next screen.
 */
@AndroidEntryPoint
class SplashFragment : BaseFragment() {

    override fun layoutId(): Int = R.layout.fragment_splash
}
