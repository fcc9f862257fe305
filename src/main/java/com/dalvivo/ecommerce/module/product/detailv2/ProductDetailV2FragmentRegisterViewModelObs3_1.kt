package com.dalvivo.ecommerce.module.product.detailv2

internal class ProductDetailV2FragmentRegisterViewModelObs3_1(
  private val fragment: ProductDetailV2Fragment,
) : () -> Unit? {
  // Returns null when the fragment is no longer attached to an activity
  override fun invoke(): Unit? {
    // Finishes the whole host activity, not just this fragment.
    return fragment.activity?.finish()
  }
}
