/*
 * Singleton no-argument callback for a cancelled verification; it does nothing.
 */
package com.dalvivo.ecommerce.module.product.detailv2

internal object ProductDetailV2FragmentVerifyPhoneCancelAction : () -> Unit {
  override fun invoke() {
    // No view operation
  }
}
