package com.dalvivo.ecommerce.module.home

import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.pojo.model.Product

internal class HomeCommerceBuyProductAction(private val fragment: HomeCommerceFragment) :
    (Product) -> Unit {
    override fun invoke(product: Product) {
        // The group path needs a running group buy and a false result from the handler. && skips
        // the handler otherwise.
        if (ProductModel(product).groupBuyRunning() && !fragment.onHandleOpenSuggestBuyGroup(product)) {
            fragment.viewModel.requestBuyGroup(product)
        } else {
            fragment.viewModel.requestBuyNow(product)
        }
    }
}
