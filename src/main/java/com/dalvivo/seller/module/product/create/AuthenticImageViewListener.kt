/*
 * Opens the fragment's view menu for the authentic image at the given path.
 */
package com.dalvivo.seller.module.product.create

internal class AuthenticImageViewListener(private val fragment: CreateProductFragment) : Function1<String, Unit> {

    override fun invoke(path: String) {
        fragment.showMenuViewImageAuthentic(path)
    }
}
