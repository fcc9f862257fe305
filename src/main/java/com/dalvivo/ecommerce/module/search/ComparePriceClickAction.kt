/*
 * Hands each product it receives to the fragment's compare-price handler, so callers can hold it
 * as a plain product callback.
 */
package com.dalvivo.ecommerce.module.search

import com.dalvivo.ecommerce.pojo.model.Product

internal class ComparePriceClickAction(
    private val fragment: SearchProductV2Fragment
) : (Product) -> Unit {
    override fun invoke(product: Product) {
        fragment.onClickComparePriceBestPriceProductListener(product)
    }
}
