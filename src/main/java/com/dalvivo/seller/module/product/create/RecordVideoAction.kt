/*
 * Opens the camera in video mode through CameraUtils and passes the recorded file's path to
 * RecordVideoPathCallback.
 */
package com.dalvivo.seller.module.product.create

import com.dalvivo.common.utils.CameraUtils

internal class RecordVideoAction(private val fragment: CreateProductFragment) : () -> Unit {
    override fun invoke() {
        CameraUtils.recordVideo(fragment.requireContext(), RecordVideoPathCallback(fragment))
    }
}
