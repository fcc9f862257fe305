/*
 * Starts the phone verification activity through the fragment's result launcher, so the outcome is
 * delivered to that launcher's callback. The navigation-source extra is set to checkout.
 */
package com.dalvivo.ecommerce.module.cart

import android.content.Intent
import com.dalvivo.authentication.module.verify.phone.NavigationFrom
import com.dalvivo.authentication.module.verify.phone.VerifyPhoneNumberActivity

internal class RegisterVerifyPhoneAction(private val owner: ManagerCartFragment) :
    () -> Unit {

    override fun invoke() {
        owner.verifyPhoneNumberResultLauncher.launch(
            Intent(
                owner.requireContext(),
                VerifyPhoneNumberActivity::class.java
            ).apply {
                putExtra("extra-navigation-from", NavigationFrom.CHECKOUT.value)
            })
    }
}
