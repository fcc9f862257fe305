/*
 * Opens the product detail screen for each product passed in, using the fragment's context.
 */
package com.dalvivo.ecommerce.module.search

import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.pojo.model.Product

internal class OpenProductDetailAction(
    private val fragment: SearchProductV2Fragment
) : (Product) -> Unit {
    override fun invoke(product: Product) {
        // requireContext throws if the fragment is not attached when this runs.
        ProductDetailActivity.startActivity(fragment.requireContext(), product)
    }
}
