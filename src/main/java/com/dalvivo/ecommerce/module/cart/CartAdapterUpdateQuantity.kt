/*
 * Forwards a cart and item to the view model's quantity update. Both may be null and are passed on
 * unchecked.
 */
package com.dalvivo.ecommerce.module.cart

import com.dalvivo.ecommerce.module.cart.model.CartModel
import com.dalvivo.ecommerce.module.cart.model.ItemCartModel

internal class CartAdapterUpdateQuantity(private val owner: ManagerCartFragment) :
    Function2<CartModel?, ItemCartModel?, Unit> {

    override fun invoke(cart: CartModel?, model: ItemCartModel?) {
        owner.viewModel.updateQuantityProduct(cart, model)
    }
}
