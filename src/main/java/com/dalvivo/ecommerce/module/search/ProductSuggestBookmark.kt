/*
 * Requests a bookmark for the product through the view model, the same call ProductBookmark makes.
 */
package com.dalvivo.ecommerce.module.search

import com.dalvivo.ecommerce.pojo.model.Product

internal class ProductSuggestBookmark(private val fragment: SearchProductV2Fragment) : Function1<Product, Unit> {
    override fun invoke(product: Product) {
        fragment.viewModel.requestBookmarkProduct(product)
    }
}
