/*
 * Asks the view model to remove everything held in the fragment's itemCartToDeleteAll.
 */
package com.dalvivo.ecommerce.module.cart

internal class RemoveAllCartAction(private val owner: ManagerCartFragment) : () -> Unit {

    override fun invoke() {
        owner.viewModel.removeManyCart(owner.itemCartToDeleteAll)
    }
}
