/*
 * Wraps the fragment's description-image add menu as a no-argument callback.
 */
package com.dalvivo.seller.module.product.create

internal class DescriptionImageAddListener(private val fragment: CreateProductFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.showMenuAddImageDescription()
    }
}
