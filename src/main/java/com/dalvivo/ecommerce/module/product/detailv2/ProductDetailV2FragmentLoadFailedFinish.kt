package com.dalvivo.ecommerce.module.product.detailv2

internal class ProductDetailV2FragmentLoadFailedFinish(
  private val fragment: ProductDetailV2Fragment,
) : () -> Unit {
  // Does nothing when the fragment is no longer attached to an activity
  override fun invoke() {
    // Finishes the whole host activity, not just this fragment.
    fragment.activity?.finish()
  }
}
