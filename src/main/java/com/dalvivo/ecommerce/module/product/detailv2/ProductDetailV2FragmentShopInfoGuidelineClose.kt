/*
 * Closes the view-shop guideline. It clears that flag in stored preferences and resets the
 * fragment's guideline flags; unlike the join-room close, it does not reload product details.
 */
package com.dalvivo.ecommerce.module.product.detailv2

internal class ProductDetailV2FragmentShopInfoGuidelineClose(
  private val fragment: ProductDetailV2Fragment,
) : () -> Unit {
  override fun invoke() {
    val guideline = fragment.appPref.guideline
    guideline.productViewShop = false
    fragment.appPref.guideline = guideline
    fragment.guidelineShowed = false
    fragment.shopInfoGuidelineRequesting = false
  }
}
