/*
 * Skips the join-room guideline. It clears the fragment's shown and requesting flags, then asks
 * preferences to skip product-detail guidelines.
 */
package com.dalvivo.ecommerce.module.product.detailv2

internal class ProductDetailV2FragmentJoinRoomGuidelineSkip(
  private val fragment: ProductDetailV2Fragment,
) : () -> Unit {
  override fun invoke() {
    fragment.guidelineShowed = false
    fragment.joinRoomGuidelineRequesting = false
    fragment.appPref.skipGuidelineProductDetail()
  }
}
