/*
 * Turns a (quantity, variation, flag) callback into a view-model call for the product fixed at
 * construction.
 */
package com.dalvivo.ecommerce.module.home

import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Variation

internal class HomeCommerceAddOrBuyVariationAction(
    private val fragment: HomeCommerceFragment,
    private val product: Product
) : (Int, Variation?, Boolean) -> Unit {
    override fun invoke(quantity: Int, variation: Variation?, turnOnBuyNow: Boolean) {
        // A true flag goes to onAddToCart and a false one to onBuyNow; both receive the same
        // arguments.
        if (turnOnBuyNow) fragment.viewModel.onAddToCart(product, quantity, variation)
        else fragment.viewModel.onBuyNow(product, quantity, variation)
    }
}
