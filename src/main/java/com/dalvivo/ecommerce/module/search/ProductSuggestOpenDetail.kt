/*
 * Opens the product detail screen for the given product, starting the activity from the fragment's
 * context.
 */
package com.dalvivo.ecommerce.module.search

import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.pojo.model.Product

internal class ProductSuggestOpenDetail(private val fragment: SearchProductV2Fragment) : Function1<Product, Unit> {
    override fun invoke(product: Product) {
        ProductDetailActivity.startActivity(fragment.requireContext(), product)
    }
}
