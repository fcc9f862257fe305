/*
 * Removes a cart item with no confirmation dialog. It first records the removal with the product
 * id and category, then passes the cart and item to the view model.
 */
package com.dalvivo.ecommerce.module.cart

import com.dalvivo.ecommerce.module.cart.model.CartModel
import com.dalvivo.ecommerce.module.cart.model.ItemCartModel
import com.dalvivo.ecommerce.pojo.model.getProductCategory

internal class CartAdapterRemoveProduct(private val owner: ManagerCartFragment) :
    Function2<CartModel?, ItemCartModel?, Unit> {

    override fun invoke(cart: CartModel?, model: ItemCartModel?) {
        owner.trackingRemoveFromCart(
            model?.itemCart?.productId,
            model?.itemCart?.product.getProductCategory()
        )
        owner.viewModel.removeProduct(cart, model)
    }
}
