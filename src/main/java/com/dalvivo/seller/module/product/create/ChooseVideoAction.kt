/*
 * Opens the video picker through CameraUtils and hands the chosen file path to
 * ChooseVideoPathCallback, which checks the length and starts trimming.
 */
package com.dalvivo.seller.module.product.create

import com.dalvivo.common.utils.CameraUtils

internal class ChooseVideoAction(private val fragment: CreateProductFragment) : () -> Unit {
    override fun invoke() {
        CameraUtils.chooseVideo(fragment.requireContext(), ChooseVideoPathCallback(fragment))
    }
}
