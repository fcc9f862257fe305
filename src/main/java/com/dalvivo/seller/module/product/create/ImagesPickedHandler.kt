/*
 * Routes the photo paths returned by the picker. Exactly one path goes straight to the fragment's
 * filterImage together with the number 2222. Any other count opens the multi-image editor through
 * filterImagesDescriptionResult.
 */
package com.dalvivo.seller.module.product.create

import android.os.Bundle

import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.image.edit.EditImagesFragment

internal class ImagesPickedHandler(
    private val fragment: CreateProductFragment
) : (List<String>) -> Unit {
    override fun invoke(paths: List<String>) {
        if (paths.size == 1) {
            fragment.filterImage(paths.first(), 2222)
        } else {
            fragment.filterImagesDescriptionResult.launch(
                IntentActivity.getIntent(
                    fragment.requireContext(), EditImagesFragment::class.java,
                    Bundle().apply {
                        // The List is copied into an ArrayList because putStringArrayList accepts
                        // only an ArrayList.
                        putStringArrayList("extra-multi-image", ArrayList(paths))
                    }
                )
            )
        }
    }
}
