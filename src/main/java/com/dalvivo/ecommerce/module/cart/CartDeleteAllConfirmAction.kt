/*
 * Runs when the delete-all dialog is confirmed: for each item in the fragment's invalid list, it
 * logs a remove-from-cart tracking event and then asks the view model to remove that item.
 */
package com.dalvivo.ecommerce.module.cart

import com.dalvivo.ecommerce.pojo.model.getProductCategory

internal class CartDeleteAllConfirmAction(
    private val fragment: ManagerCartFragment
) : () -> Unit {
    override fun invoke() {
        fragment.cartModelInvalid.forEach { itemCartModel ->
            fragment.trackingRemoveFromCart(
                productId = itemCartModel.itemCart.productId,
                category = itemCartModel.itemCart.product.getProductCategory()
            )
            fragment.viewModel.removeProductInvalid(itemCartModel)
        }
    }
}
