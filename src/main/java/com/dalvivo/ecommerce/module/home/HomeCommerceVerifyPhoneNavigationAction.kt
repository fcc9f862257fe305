/*
 * Starts phone verification from a navigation state, launching VerifyPhoneNumberActivity through
 * the fragment's result launcher and marking the request as coming from checkout.
 */
package com.dalvivo.ecommerce.module.home

import android.content.Intent

import com.dalvivo.authentication.module.verify.phone.NavigationFrom
import com.dalvivo.authentication.module.verify.phone.VerifyPhoneNumberActivity

internal class HomeCommerceVerifyPhoneNavigationAction(
    private val fragment: HomeCommerceFragment,
    private val state: HomeCommerceViewModel.NavigationScreenState
) : () -> Unit {
    override fun invoke() {
        // The state must be NavigationVerifyPhoneNumber or the cast throws; its product is stored
        // on the fragment before the launch happens.
        fragment.selectedProductOnVerify =
            (state as HomeCommerceViewModel.NavigationScreenState.NavigationVerifyPhoneNumber).product
        fragment.verifyPhoneNumberResultLauncher.launch(
            Intent(
                fragment.requireContext(),
                VerifyPhoneNumberActivity::class.java
            ).putExtra("extra-navigation-from", NavigationFrom.CHECKOUT.value)
        )
    }
}
