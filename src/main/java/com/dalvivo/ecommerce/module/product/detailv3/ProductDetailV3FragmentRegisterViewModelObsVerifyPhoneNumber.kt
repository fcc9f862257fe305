/*
 * Starts the phone number verification screen through the fragment's registered result launcher,
 * so the outcome comes back to that launcher's callback.
 */
package com.dalvivo.ecommerce.module.product.detailv3

import android.content.Intent
import com.dalvivo.authentication.module.verify.phone.NavigationFrom
import com.dalvivo.authentication.module.verify.phone.VerifyPhoneNumberActivity

internal class ProductDetailV3FragmentRegisterViewModelObsVerifyPhoneNumber(private val owner: ProductDetailV3Fragment) :
    () -> Unit {
    override fun invoke() {
        // requireContext throws if the fragment is not attached to a context when this runs.
        owner.verifyPhoneNumberResultLauncher.launch(
            Intent(
                owner.requireContext(),
                VerifyPhoneNumberActivity::class.java
            ).apply {
                // The extra records checkout as the navigation source, as the value of
                // NavigationFrom.CHECKOUT.
                putExtra("extra-navigation-from", NavigationFrom.CHECKOUT.value)
            }
        )
    }
}
