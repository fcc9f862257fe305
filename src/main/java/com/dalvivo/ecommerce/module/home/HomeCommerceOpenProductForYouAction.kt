/*
 * Opens the product detail activity for a product-for-you tap, after logging an
 * "open_product_for_you" tracking event with that product.
 */
package com.dalvivo.ecommerce.module.home

import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.pojo.model.Product

internal class HomeCommerceOpenProductForYouAction(private val fragment: HomeCommerceFragment) :
    (Product) -> Unit {
    override fun invoke(product: Product) {
        fragment.onTrackingOpenProduct("open_product_for_you", product)
        ProductDetailActivity.startActivity(fragment.requireContext(), product)
    }
}
