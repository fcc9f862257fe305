package com.dalvivo.ecommerce.module.product.detailv2

internal class ProductDetailV2FragmentJoinRoomTooltipStart(
  private val fragment: ProductDetailV2Fragment,
) : () -> Unit {
  override fun invoke() {
    // Marks the tooltip as shown; ProductDetailV2FragmentJoinRoomTooltipClose sets it back to
    // false.
    fragment.tooltipShowed = true
  }
}
