/*
 * Runs once deletion is confirmed. It reports the product id and category to the fragment's
 * removal tracking, then asks the view model to remove the item from the cart.
 */
package com.dalvivo.ecommerce.module.cart

import com.dalvivo.ecommerce.module.cart.model.CartModel
import com.dalvivo.ecommerce.module.cart.model.ItemCartModel
import com.dalvivo.ecommerce.pojo.model.getProductCategory

internal class CartAdapterRemoveConfirmAction(
    private val owner: ManagerCartFragment,
    private val itemCartModel: ItemCartModel?,
    private val cartModel: CartModel?
) : Function0<Unit> {

    override fun invoke() {
        // Tracking reads the item before the view model is asked to remove it.
        owner.trackingRemoveFromCart(
            itemCartModel?.itemCart?.productId,
            itemCartModel?.itemCart?.product.getProductCategory()
        )
        owner.viewModel.removeProduct(cartModel, itemCartModel)
    }
}
