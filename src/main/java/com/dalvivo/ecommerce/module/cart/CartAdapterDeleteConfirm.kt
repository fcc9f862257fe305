/*
 * Asks the user to confirm deleting a cart product. If they say yes, a confirm action records the
 * removal and removes the item through the view model. If they say no, a cancel action runs that
 * does nothing.
 */
package com.dalvivo.ecommerce.module.cart

import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.cart.model.CartModel
import com.dalvivo.ecommerce.module.cart.model.ItemCartModel

internal class CartAdapterDeleteConfirm(private val owner: ManagerCartFragment) :
    Function2<CartModel?, ItemCartModel?, Unit> {

    override fun invoke(cart: CartModel?, model: ItemCartModel?) {
        // The cart and item are handed on unchecked, nulls included. They are used only if the
        // user confirms.
        ConfirmDialog(owner.requireContext(),
            title = owner.getString(R.string.delete_product),
            message = owner.getString(R.string.are_you_sure_you_want_delete_product),
            positiveText = owner.getString(R.string.yes),
            negativeText = owner.getString(R.string.no),
            action = CartAdapterRemoveConfirmAction(owner, model, cart),
            cancel = CartAdapterRemoveCancelAction).show()
    }
}
