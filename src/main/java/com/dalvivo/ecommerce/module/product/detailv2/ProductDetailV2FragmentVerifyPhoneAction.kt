/*
 * Starts phone verification by launching VerifyPhoneNumberActivity through the fragment's result
 * launcher, which receives the outcome.
 */
package com.dalvivo.ecommerce.module.product.detailv2

import android.content.Intent
import com.dalvivo.authentication.module.verify.phone.NavigationFrom
import com.dalvivo.authentication.module.verify.phone.VerifyPhoneNumberActivity

internal class ProductDetailV2FragmentVerifyPhoneAction(
  private val fragment: ProductDetailV2Fragment,
) : () -> Unit {
  override fun invoke() {
    // requireContext throws if the fragment is not attached to a context.
    val verifyIntent = Intent(fragment.requireContext(), VerifyPhoneNumberActivity::class.java).apply {
        // Tells the verify screen it was opened from checkout, passing the enum's value.
        putExtra("extra-navigation-from", NavigationFrom.CHECKOUT.value)
    }
    fragment.verifyPhoneNumberResultLauncher.launch(verifyIntent)
  }
}
