/*
 * Invoked as a no-argument function, routes a cart row's variation tap to a holder callback chosen
 * by the state fixed at construction.
 */
package com.dalvivo.ecommerce.module.cart

import com.dalvivo.ecommerce.module.cart.model.ItemCartModel

internal class CartVariationClickAction(
    private val itemCartState: ItemCartModel.ItemCartState,
    private val holder: CartAdapter.ItemCartVH,
    private val itemCartModel: ItemCartModel
) : () -> Unit {

    override fun invoke(): Unit {
        // Only QUANTITY_VARIATION_EMPTY goes to the sold-out callback.
        if (itemCartState == ItemCartModel.ItemCartState.QUANTITY_VARIATION_EMPTY) {
            holder.onUpdateVariationSoldOut.invoke(holder.currentCart, itemCartModel)
        } else {
            holder.onUpdateVariation.invoke(holder.currentCart, itemCartModel)
        }
    }
}
