/*
 * Passes the quantity and variation chosen in the order bottom sheet, together with the captured
 * cart item, to the owner fragment's view model. The add-to-cart flag has no effect.
 */
package com.dalvivo.ecommerce.module.cart

import com.dalvivo.ecommerce.module.cart.model.ItemCartModel
import com.dalvivo.ecommerce.pojo.model.Variation

internal class CartAdapterBottomSheetWithQuantityVariationCallback(
    private val owner: ManagerCartFragment,
    private val itemCartModel: ItemCartModel
) : (Int, Variation?, Boolean) -> Unit {

    override fun invoke(quantity: Int, variation: Variation?, isActionAddToCart: Boolean) {
        owner.viewModel.updateVariationProduct(itemCartModel, variation, quantity)
    }
}
