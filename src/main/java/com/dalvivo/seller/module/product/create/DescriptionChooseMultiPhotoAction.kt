/*
 * Opens the multi-photo picker for the create-product fragment and passes the chosen paths to
 * ImagesPickedHandler.
 */
package com.dalvivo.seller.module.product.create

import com.dalvivo.common.utils.CameraUtils

import kotlin.jvm.functions.Function0

internal class DescriptionChooseMultiPhotoAction(
    private val fragment: CreateProductFragment,
    private val imageSize: Int
) : Function0<Unit> {
    override fun invoke() {
        // The count passed shrinks as images are added: with imageSize 4, 15 - 4 = 11 is passed.
        CameraUtils.chooseMultiPhoto(
            fragment.requireContext(),
            15 - imageSize,
            ImagesPickedHandler(fragment)
        )
    }
}
