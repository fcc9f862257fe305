/*
 * Marks a guideline as shown on the fragment when the join-room guideline starts.
 */
package com.dalvivo.ecommerce.module.product.detailv2

internal class ProductDetailV2FragmentJoinRoomGuidelineStart(
  private val fragment: ProductDetailV2Fragment,
) : () -> Unit {
  override fun invoke() {
    fragment.guidelineShowed = true
  }
}
