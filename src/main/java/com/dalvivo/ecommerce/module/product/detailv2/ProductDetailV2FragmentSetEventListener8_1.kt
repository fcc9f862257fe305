package com.dalvivo.ecommerce.module.product.detailv2

internal class ProductDetailV2FragmentSetEventListener8_1(
  private val fragment: ProductDetailV2Fragment,
) : () -> Unit {
  override fun invoke() {
    // Only forwards the event; the view model decides how report navigation proceeds.
    fragment.viewModel.onNavigationReport()
  }
}
