package com.dalvivo.ecommerce.module.base

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The sign-in rule of the shop view models: an action that needs a user asks a guest to sign in
 * (RequestLogin, which the screens answer with openLogin) and does not run; a background check
 * asks nobody.
 */
@RunWith(RobolectricTestRunner::class)
class BaseEcommerceViewModelTest {

    /** A shop view model whose action, like "add to cart", needs a signed-in user. */
    private class ShopViewModel(userPref: UserPref) : BaseEcommerceViewModel(SavedStateHandle(), userPref) {
        var actionsRun = 0

        fun addToCart() {
            if (!onCheckAuthenticationRequirements()) return
            actionsRun++
        }

        fun refreshCartBadge(): Boolean = onCheckAuthentication()
    }

    private lateinit var userPref: UserPref
    private lateinit var viewModel: ShopViewModel
    private val states = mutableListOf<BaseEcommerceViewModel.AuthenticationState>()

    @Before
    fun setUp() {
        userPref = UserPref(RuntimeEnvironment.getApplication())
        viewModel = ShopViewModel(userPref)
        viewModel.authenticationObs.observeForever { states.add(it) }
    }

    @Test
    fun aGuestIsAskedToSignInAndTheActionDoesNotRun() {
        viewModel.addToCart()
        // postValue delivers on the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(BaseEcommerceViewModel.AuthenticationState.RequestLogin), states)
        assertEquals(0, viewModel.actionsRun)
    }

    @Test
    fun aBackgroundCheckOfAGuestAsksNobody() {
        assertFalse(viewModel.refreshCartBadge())
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(states.isEmpty())
    }

    @Test
    fun aSignedInUserRunsTheActionWithoutBeingAsked() {
        userPref.saveToken("token-of-a-signed-in-user")

        viewModel.addToCart()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, viewModel.actionsRun)
        assertTrue(viewModel.refreshCartBadge())
        assertTrue(states.isEmpty())
    }
}
