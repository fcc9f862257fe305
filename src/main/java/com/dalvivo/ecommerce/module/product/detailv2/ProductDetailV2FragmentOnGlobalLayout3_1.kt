package com.dalvivo.ecommerce.module.product.detailv2

internal class ProductDetailV2FragmentOnGlobalLayout3_1(
  private val fragment: ProductDetailV2Fragment,
) : () -> Unit {
  override fun invoke() {
    // Marks the tooltip as shown; the 3_2 handler sets it back to false.
    fragment.tooltipShowed = true
  }
}
