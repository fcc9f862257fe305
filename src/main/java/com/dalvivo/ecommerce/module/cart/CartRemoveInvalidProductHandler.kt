/*
 * Removes one invalid cart item. It logs a remove-from-cart tracking event with the item's product
 * id and category, then asks the view model to remove the item. A null item still reaches both
 * calls.
 */
package com.dalvivo.ecommerce.module.cart

import com.dalvivo.ecommerce.module.cart.model.ItemCartModel
import com.dalvivo.ecommerce.pojo.model.getProductCategory

internal class CartRemoveInvalidProductHandler(
    private val fragment: ManagerCartFragment
) : (ItemCartModel?) -> Unit {
    override fun invoke(itemCartModel: ItemCartModel?) {
        fragment.trackingRemoveFromCart(
            productId = itemCartModel?.itemCart?.productId,
            category = itemCartModel?.itemCart?.product.getProductCategory()
        )
        fragment.viewModel.removeProductInvalid(itemCartModel)
    }
}
