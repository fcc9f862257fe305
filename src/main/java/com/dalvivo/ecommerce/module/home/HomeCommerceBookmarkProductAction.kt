/*
 * Forwards a bookmark request for the given product to the fragment's view model, which handles
 * the request.
 */
package com.dalvivo.ecommerce.module.home

import com.dalvivo.ecommerce.pojo.model.Product

internal class HomeCommerceBookmarkProductAction(private val fragment: HomeCommerceFragment) :
    (Product) -> Unit {
    override fun invoke(product: Product) {
        fragment.viewModel.requestBookmarkProduct(product)
    }
}
