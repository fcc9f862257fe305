/*
 * Marks a guideline as shown on the fragment when the shop-info guideline starts.
 */
package com.dalvivo.ecommerce.module.product.detailv2

internal class ProductDetailV2FragmentShopInfoGuidelineStart(
  private val fragment: ProductDetailV2Fragment,
) : () -> Unit {
  override fun invoke() {
    fragment.guidelineShowed = true
  }
}
