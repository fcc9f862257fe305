/*
 * Bound to one cart item when it is built. When a variation and quantity are chosen, it passes
 * both, with that item, to the view model's updateVariationProduct.
 */
package com.dalvivo.ecommerce.module.cart

import com.dalvivo.ecommerce.module.cart.model.ItemCartModel
import com.dalvivo.ecommerce.pojo.model.Variation

internal class CartVariationChangeHandler(
    private val fragment: ManagerCartFragment,
    private val itemCartModel: ItemCartModel
) : (Int, Variation?, Boolean) -> Unit {
    override fun invoke(quantity: Int, variation: Variation?, isSingleVariation: Boolean) {
        fragment.viewModel.updateVariationProduct(
            itemCartModel = itemCartModel,
            variation = variation,
            quantity = quantity
        )
    }
}
