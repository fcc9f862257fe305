/*
 * Opens the camera through CameraUtils and routes the saved path to AuthenticPhotoPathCallback for
 * filtering under code 3333.
 */
package com.dalvivo.seller.module.product.create

import com.dalvivo.common.utils.CameraUtils

internal class AuthenticTakePhotoAction(private val fragment: CreateProductFragment) : () -> Unit {
    override fun invoke() {
        CameraUtils.takePhoto(fragment.requireContext(), AuthenticPhotoPathCallback(fragment))
    }
}
