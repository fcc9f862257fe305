/*
 * Opens the multi-photo picker for authentic images and sends the chosen paths to
 * AuthenticMultiPathsCallback.
 */
package com.dalvivo.seller.module.product.create

import com.dalvivo.common.utils.CameraUtils

internal class AuthenticChooseMultiPhotoAction(
    private val fragment: CreateProductFragment,
    private val imageSize: Int
) : () -> Unit {
    override fun invoke() {
        CameraUtils.chooseMultiPhoto(
            fragment.requireContext(),
            3 - imageSize,
            AuthenticMultiPathsCallback(fragment)
        )
    }
}
