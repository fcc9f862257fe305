/*
 * Passes an add-to-cart choice, the quantity and an optional variation, to the fragment's view
 * model; the third Boolean argument is never read.
 */
package com.dalvivo.ecommerce.module.product.detailv2

import com.dalvivo.ecommerce.pojo.model.Variation

internal class ProductDetailV2FragmentAddToCartOrderResult(
  private val fragment: ProductDetailV2Fragment,
) : (Int, Variation?, Boolean) -> Unit {
  override fun invoke(quantity: Int, variation: Variation?, flag: Boolean) {
    fragment.viewModel.onAddToCart(quantity, variation)
  }
}
