/*
 * Opens the product detail screen when a cart product is tapped.
 */
package com.dalvivo.ecommerce.module.cart

import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.pojo.model.Product

internal class CartProductClickHandler(
    private val fragment: ManagerCartFragment
) : (Product?) -> Unit {
    override fun invoke(product: Product?) {
        // A null product has no detail screen to open, so the tap is ignored.
        product ?: return
        ProductDetailActivity.startActivity(
            context = fragment.requireContext(),
            product = product
        )
    }
}
