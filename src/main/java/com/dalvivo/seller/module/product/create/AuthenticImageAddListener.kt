/*
 * Wraps the fragment's authentic-image add menu as a no-argument callback.
 */
package com.dalvivo.seller.module.product.create

internal class AuthenticImageAddListener(private val fragment: CreateProductFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.showMenuAddImageAuthentic()
    }
}
