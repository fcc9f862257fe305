/*
 * Forwards the path of a removed authentic image unchanged to the fragment's view model.
 */
package com.dalvivo.seller.module.product.create

internal class AuthenticImageRemoveListener(private val fragment: CreateProductFragment) : Function1<String, Unit> {

    override fun invoke(path: String) {
        fragment.viewModel.onRemoveImageAuthentic(path)
    }
}
