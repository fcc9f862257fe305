/*
 * Ignores the product it is given and only calls the fragment's type best-price click handler.
 */
package com.dalvivo.ecommerce.module.search

import com.dalvivo.ecommerce.pojo.model.Product

internal class OnTypeBestPriceClickAction(
    private val fragment: SearchProductV2Fragment
) : (Product) -> Unit {
    override fun invoke(product: Product) {
        fragment.onTypeBestPriceProductClickListener()
    }
}
