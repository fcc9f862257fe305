/*
 * Forwards a best-price product click to the fragment's onTypeBestPriceProductClickListener, which
 * is called without arguments.
 */
package com.dalvivo.ecommerce.module.home

import com.dalvivo.ecommerce.pojo.model.Product

internal class HomeCommerceBestPriceProductClickAction(private val fragment: HomeCommerceFragment) :
    (Product) -> Unit {
    override fun invoke(product: Product) {
        fragment.onTypeBestPriceProductClickListener()
    }
}
