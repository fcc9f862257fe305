/*
 * Sends an order result to the view model as an add-to-cart request.
 */
package com.dalvivo.ecommerce.module.product.detailv3

import com.dalvivo.ecommerce.pojo.model.Variation

internal class ProductDetailV3FragmentRegisterViewModelObsAddToCartOrderResult(private val owner: ProductDetailV3Fragment) :
    (Int, Variation?, Boolean) -> Unit {
    override fun invoke(quantity: Int, variation: Variation?, fromDialogAddToCart: Boolean) {
        // The fromDialogAddToCart flag is ignored, so every result adds to cart and none buys now.
        owner.viewModel.onAddToCart(quantity, variation)
    }
}
