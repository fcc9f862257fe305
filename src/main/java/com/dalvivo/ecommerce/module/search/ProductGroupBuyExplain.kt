/*
 * Shows the group buy explanation dialog; the product argument is ignored, so every product shows
 * the same dialog.
 */
package com.dalvivo.ecommerce.module.search

import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.pojo.model.Product

internal class ProductGroupBuyExplain(private val fragment: SearchProductV2Fragment) : Function1<Product, Unit> {
    override fun invoke(product: Product) {
        GroupBuyExplainDialog(fragment.requireContext()).show()
    }
}
