/*
 * Opens a product's detail screen from the group-buy section, first recording an
 * "open_group_buy_product" tracking event so the event comes before navigation.
 */
package com.dalvivo.ecommerce.module.home

import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.pojo.model.Product

internal class HomeCommerceOpenGroupBuyProductAction(private val fragment: HomeCommerceFragment) :
    (Product) -> Unit {
    override fun invoke(product: Product) {
        fragment.onTrackingOpenProduct("open_group_buy_product", product)
        ProductDetailActivity.startActivity(fragment.requireContext(), product)
    }
}
