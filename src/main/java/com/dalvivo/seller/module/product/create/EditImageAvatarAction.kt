/*
 * Opens the image editor screen for one product image through the fragment's
 * customImageAvatarResult launcher, so the edited result comes back to that launcher's callback.
 * When typeImage is false, invoke does nothing.
 */
package com.dalvivo.seller.module.product.create

import android.os.Bundle

import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.product.create.image.EditImageProductFragment
import com.dalvivo.seller.pojo.model.CustomImage

import kotlin.jvm.functions.Function0

internal class EditImageAvatarAction(
    private val typeImage: Boolean,
    private val fragment: CreateProductFragment,
    private val customImage: CustomImage
) : Function0<Unit> {
    override fun invoke() {
        if (typeImage) {
            fragment.customImageAvatarResult.launch(
                IntentActivity.getIntent(
                    fragment.requireContext(),
                    EditImageProductFragment::class.java,
                    Bundle().apply {
                        // The CustomImage travels as a Parcelable under the key "extra-image".
                        putParcelable("extra-image", customImage)
                    }
                )
            )
        }
    }
}
