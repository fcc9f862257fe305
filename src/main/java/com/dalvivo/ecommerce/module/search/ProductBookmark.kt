/*
 * Handles a product bookmark action by passing the product to the view model's bookmark request.
 */
package com.dalvivo.ecommerce.module.search

import com.dalvivo.ecommerce.pojo.model.Product

internal class ProductBookmark(private val fragment: SearchProductV2Fragment) : Function1<Product, Unit> {
    override fun invoke(product: Product) {
        fragment.viewModel.requestBookmarkProduct(product)
    }
}
