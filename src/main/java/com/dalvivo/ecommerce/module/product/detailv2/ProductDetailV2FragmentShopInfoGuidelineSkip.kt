/*
 * Skips the shop-info guideline. It clears the fragment's shown and requesting flags, then asks
 * preferences to skip product-detail guidelines.
 */
package com.dalvivo.ecommerce.module.product.detailv2

internal class ProductDetailV2FragmentShopInfoGuidelineSkip(
  private val fragment: ProductDetailV2Fragment,
) : () -> Unit {
  override fun invoke() {
    fragment.guidelineShowed = false
    fragment.shopInfoGuidelineRequesting = false
    fragment.appPref.skipGuidelineProductDetail()
  }
}
