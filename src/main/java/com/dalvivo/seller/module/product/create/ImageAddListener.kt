/*
 * Opens the fragment's add-image menu and passes along whether videos may be picked as well.
 */
package com.dalvivo.seller.module.product.create

internal class ImageAddListener(private val fragment: CreateProductFragment) : Function1<Boolean, Unit> {

    override fun invoke(supportVideo: Boolean) {
        fragment.showMenuAddImage(supportVideo)
    }
}
