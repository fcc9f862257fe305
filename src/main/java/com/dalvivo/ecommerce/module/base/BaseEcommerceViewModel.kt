package com.dalvivo.ecommerce.module.base

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.core.ui.BaseViewModel

/**
 * Base of the shop screens' view models. Actions that need a signed-in user call
 * onCheckAuthenticationRequirements(); a guest then gets RequestLogin on authenticationObs, which
 * the screens answer by opening sign-in (BaseEcommerceFragment.openLogin).
 */
abstract class BaseEcommerceViewModel(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref
) : BaseViewModel(savedStateHandle) {

    /**
     * A one-off event, so a screen coming back (e.g. after a rotation) does not open sign-in again.
     */
    private val mAuthenticationObs = SingleLiveEvent<AuthenticationState>()
    val authenticationObs: LiveData<AuthenticationState> = mAuthenticationObs

    sealed class AuthenticationState {
        object RequestLogin : AuthenticationState()
    }

    /**
     * True when a user is signed in (a token is stored). Posts nothing, so a guest is not asked to
     * sign in: for background work such as the cart badge.
     */
    fun onCheckAuthentication(): Boolean = userPref.isLogged

    /**
     * True when a user is signed in. Otherwise posts RequestLogin (postValue, so any thread may
     * call it) and gives false: for actions the user asked for.
     */
    fun onCheckAuthenticationRequirements(): Boolean {
        if (onCheckAuthentication()) {
            return true
        }
        mAuthenticationObs.postValue(AuthenticationState.RequestLogin)
        return false
    }
}
