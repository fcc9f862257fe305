/*
 * Callback that asks the fragment's view model to request address selection.
 */
package com.dalvivo.ecommerce.module.checkout

internal class RequestSelectionAddressAction(private val fragment: CheckOutFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.requestSelectionAddress()
    }
}
