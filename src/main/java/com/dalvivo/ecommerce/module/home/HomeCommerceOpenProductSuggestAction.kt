/*
 * Opens the product detail activity for a tapped suggested product, logging a tracking event with
 * the product before starting the activity.
 */
package com.dalvivo.ecommerce.module.home

import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.pojo.model.Product

internal class HomeCommerceOpenProductSuggestAction(private val fragment: HomeCommerceFragment) :
    (Product) -> Unit {
    override fun invoke(product: Product) {
        fragment.onTrackingOpenProduct("open_product_for_you", product)
        ProductDetailActivity.startActivity(fragment.requireContext(), product)
    }
}
