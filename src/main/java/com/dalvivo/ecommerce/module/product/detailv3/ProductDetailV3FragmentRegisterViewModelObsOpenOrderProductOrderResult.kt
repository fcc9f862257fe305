/*
 * Routes an order sheet's result to the view model: the add-to-cart flag picks onAddToCart, and
 * otherwise onBuyNow is called.
 */
package com.dalvivo.ecommerce.module.product.detailv3

import com.dalvivo.ecommerce.pojo.model.Variation

internal class ProductDetailV3FragmentRegisterViewModelObsOpenOrderProductOrderResult(private val owner: ProductDetailV3Fragment) :
    (Int, Variation?, Boolean) -> Unit {
    override fun invoke(quantity: Int, variation: Variation?, fromDialogAddToCart: Boolean) {
        // Both branches pass the same quantity and nullable variation unchanged.
        if (fromDialogAddToCart) {
            owner.viewModel.onAddToCart(quantity, variation)
        } else {
            owner.viewModel.onBuyNow(quantity, variation)
        }
    }
}
