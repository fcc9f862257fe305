/*
 * Click handler for a shipping-method row. If the row view is not already selected when clicked,
 * it asks the fragment's view model to set this method for the cart's shop, whose id comes from
 * CartModel. Clicking a row that is already selected does nothing.
 */
package com.dalvivo.ecommerce.module.checkout

import android.view.View
import com.dalvivo.ecommerce.module.cart.model.CartModel
import com.dalvivo.ecommerce.pojo.model.Cart
import com.dalvivo.ecommerce.pojo.model.ShippingMethod

internal class ItemShippingMethodClick(
        private val itemShippingMethod: View,
        private val fragment: CheckOutFragment,
        private val cart: Cart,
        private val shippingMethod: ShippingMethod) : () -> Unit {

    override fun invoke() {
        if (!itemShippingMethod.isSelected) {
            val cartModel = CartModel(cart)
            fragment.viewModel.setShippingMethod(cartModel.shopId, shippingMethod)
        }
    }
}
