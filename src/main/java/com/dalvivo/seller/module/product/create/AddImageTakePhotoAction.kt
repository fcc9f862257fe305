/*
 * Opens the camera through CameraUtils and hands the saved photo's path to
 * AddImagePhotoPathCallback, which filters it under code 1111.
 */
package com.dalvivo.seller.module.product.create

import com.dalvivo.common.utils.CameraUtils

internal class AddImageTakePhotoAction(private val fragment: CreateProductFragment) : () -> Unit {
    override fun invoke() {
        CameraUtils.takePhoto(fragment.requireContext(), AddImagePhotoPathCallback(fragment))
    }
}
