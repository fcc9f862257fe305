/*
 * Invoked as a no-argument function, lowers a cart row's quantity or asks to remove it, via the
 * holder's callbacks.
 */
package com.dalvivo.ecommerce.module.cart

import com.dalvivo.ecommerce.module.cart.model.ItemCartModel

internal class CartQuantityDecreaseAction(
    private val itemCartModel: ItemCartModel,
    private val holder: CartAdapter.ItemCartVH
) : () -> Unit {

    override fun invoke(): Unit {
        // A null quantity counts as 0, so a quantity of 1 or null goes to removal.
        if ((itemCartModel.itemCart.quantity ?: 0) > 1) {
            itemCartModel.itemCart.quantity = itemCartModel.itemCart.quantity?.minus(1)
            holder.onUpdateQuantityProduct.invoke(holder.currentCart, itemCartModel)
        } else {
            holder.onConfirmRemoveProduct.invoke(holder.currentCart, itemCartModel)
        }
    }
}
