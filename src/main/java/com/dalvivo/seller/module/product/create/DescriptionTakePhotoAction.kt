/*
 * Opens the camera through CameraUtils and routes the saved path to DescriptionPhotoPathCallback
 * for filtering under code 2222.
 */
package com.dalvivo.seller.module.product.create

import com.dalvivo.common.utils.CameraUtils

internal class DescriptionTakePhotoAction(private val fragment: CreateProductFragment) : () -> Unit {
    override fun invoke() {
        CameraUtils.takePhoto(fragment.requireContext(), DescriptionPhotoPathCallback(fragment))
    }
}
