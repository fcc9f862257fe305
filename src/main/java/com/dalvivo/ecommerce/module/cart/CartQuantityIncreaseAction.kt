/*
 * Invoked as a no-argument function, raises a cart row's quantity by one through the holder's
 * update callback, or shows a short toast once the cap is reached.
 */
package com.dalvivo.ecommerce.module.cart

import android.view.View
import android.widget.Toast

import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.cart.model.ItemCartModel

internal class CartQuantityIncreaseAction(
    private val itemCartModel: ItemCartModel,
    private val maxQuantity: Int,
    private val holder: CartAdapter.ItemCartVH,
    private val itemProduct: View
) : () -> Unit {

    override fun invoke(): Unit {
        // Null counts as 0; with maxQuantity 3, quantity 2 becomes 3 but 3 is refused.
        if ((itemCartModel.itemCart.quantity ?: 0) < maxQuantity) {
            itemCartModel.itemCart.quantity = (itemCartModel.itemCart.quantity ?: 0) + 1
            holder.onUpdateQuantityProduct.invoke(holder.currentCart, itemCartModel)
        } else {
            Toast.makeText(
                itemProduct.context,
                itemProduct.context.getString(R.string.over_stock_msg),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
