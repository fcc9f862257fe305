/*
 * Forwards a compare-price click on a product to the fragment's handler, passing the product
 * unchanged.
 */
package com.dalvivo.ecommerce.module.home

import com.dalvivo.ecommerce.pojo.model.Product

internal class HomeCommerceComparePriceClickAction(private val fragment: HomeCommerceFragment) :
    (Product) -> Unit {
    override fun invoke(product: Product) {
        fragment.onClickComparePriceBestPriceProductListener(product)
    }
}
