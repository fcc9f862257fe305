/*
 * Opens the multi-photo picker for the main product images and sends the selected paths to
 * AddImageMultiPathsCallback.
 */
package com.dalvivo.seller.module.product.create

import com.dalvivo.common.utils.CameraUtils

internal class ChooseMultiPhotoAction(
    private val fragment: CreateProductFragment,
    private val imageSize: Int
) : () -> Unit {
    override fun invoke() {
        CameraUtils.chooseMultiPhoto(
            fragment.requireContext(),
            15 - imageSize,
            AddImageMultiPathsCallback(fragment)
        )
    }
}
