/*
 * Forwards each product it receives to the fragment's view model as a bookmark request.
 */
package com.dalvivo.ecommerce.module.search

import com.dalvivo.ecommerce.pojo.model.Product

internal class BookmarkProductAction(
    private val fragment: SearchProductV2Fragment
) : (Product) -> Unit {
    override fun invoke(product: Product) {
        fragment.viewModel.requestBookmarkProduct(product)
    }
}
