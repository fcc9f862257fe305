/*
 * Works like the row click handler, but it reads a selected flag fixed when the handler was built,
 * not the view's current state. Only when that flag is false does it set this shipping method for
 * the cart's shop.
 */
package com.dalvivo.ecommerce.module.checkout

import com.dalvivo.ecommerce.module.cart.model.CartModel
import com.dalvivo.ecommerce.pojo.model.Cart
import com.dalvivo.ecommerce.pojo.model.ShippingMethod

internal class ItemShippingMethodSelectedClick(
        private val selected: Boolean,
        private val fragment: CheckOutFragment,
        private val cart: Cart,
        private val shippingMethod: ShippingMethod) : () -> Unit {

    override fun invoke() {
        if (selected.not()) {
            val cartModel = CartModel(cart)
            fragment.viewModel.setShippingMethod(cartModel.shopId, shippingMethod)
        }
    }
}
