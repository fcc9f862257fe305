package com.dalvivo.ecommerce.module.home

import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.pojo.model.Product

internal class HomeCommerceBuyProductAction(private val fragment: HomeCommerceFragment) :
    (Product) -> Unit {
    override fun invoke(product: Product) {
        // The group path needs a running group buy; the handler is asked only then.
        if (ProductModel(product).groupBuyRunning()) {
            if (!fragment.onHandleOpenSuggestBuyGroup(product)) {
                fragment.viewModel.requestBuyGroup(product)
            }
        } else {
            fragment.viewModel.requestBuyNow(product)
        }
    }
}
