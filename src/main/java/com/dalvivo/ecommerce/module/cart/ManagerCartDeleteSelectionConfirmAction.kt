/*
 * Records a removal for each selected cart id, then removes them all through the view model in one
 * call.
 */
package com.dalvivo.ecommerce.module.cart

internal class ManagerCartDeleteSelectionConfirmAction(private val fragment: ManagerCartFragment) :
  Function0<Unit> {
    override fun invoke() {
        fragment.itemCartIdsSelected.forEach {
            fragment.trackingRemoveFromCart(it)
        }
        fragment.viewModel.removeManyCart(fragment.itemCartIdsSelected)
    }
}
