/*
 * Closes the join-room guideline. It clears that guideline's flag in stored preferences, resets
 * the fragment's shown and requesting flags, then reloads product details through the view model.
 */
package com.dalvivo.ecommerce.module.product.detailv2

internal class ProductDetailV2FragmentJoinRoomGuidelineClose(
  private val fragment: ProductDetailV2Fragment,
) : () -> Unit {
  override fun invoke() {
    val guideline = fragment.appPref.guideline
    guideline.productJoinRoomGroupBuy = false
    fragment.appPref.guideline = guideline
    fragment.guidelineShowed = false
    fragment.joinRoomGuidelineRequesting = false
    fragment.viewModel.getProductDetail()
  }
}
