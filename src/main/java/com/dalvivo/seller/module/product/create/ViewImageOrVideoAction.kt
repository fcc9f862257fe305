/*
 * Opens a product media item for viewing. An image goes to ImageViewUtils.openViewImage, while
 * anything else starts the video player screen with its URL in the bundle. Nothing is read back
 * from either screen, so the plain startActivity is used instead of a result launcher.
 */
package com.dalvivo.seller.module.product.create

import android.os.Bundle

import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.shared.utils.ImageViewUtils
import com.dalvivo.seller.module.video.play.PLayVideoFragment
import com.dalvivo.seller.pojo.model.CustomImage

import kotlin.jvm.functions.Function0

internal class ViewImageOrVideoAction(
    private val typeImage: Boolean,
    private val fragment: CreateProductFragment,
    private val customImage: CustomImage
) : Function0<Unit> {
    override fun invoke() {
        if (typeImage) {
            // On both branches, a null url is replaced by an empty string.
            ImageViewUtils.openViewImage(fragment.requireContext(), customImage.url ?: "")
        } else {
            fragment.startActivity(
                IntentActivity.getIntent(
                    fragment.requireContext(),
                    PLayVideoFragment::class.java, Bundle().apply {
                        putString("extra-video", customImage.url ?: "")
                    }
                )
            )
        }
    }
}
