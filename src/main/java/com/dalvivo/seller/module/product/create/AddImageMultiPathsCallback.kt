/*
 * Routes the image paths picked for the product's main images: a single path goes straight to the
 * fragment's filter step, while several paths open the multi-image editor, and its result arrives
 * through filterImagesAvatarResult.
 */
package com.dalvivo.seller.module.product.create

import android.os.Bundle

import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.image.edit.EditImagesFragment

internal class AddImageMultiPathsCallback(private val fragment: CreateProductFragment) : (List<String>) -> Unit {
    override fun invoke(paths: List<String>) {
        // A single pick is handled like a camera shot, with the same 1111 code that
        // AddImagePhotoPathCallback uses.
        if (paths.size == 1) {
            fragment.filterImage(paths.first(), 1111)
            return
        }

        fragment.filterImagesAvatarResult.launch(
            IntentActivity.getIntent(
                fragment.requireContext(),
                EditImagesFragment::class.java,
                Bundle().apply {
                    // The paths are copied into an ArrayList because putStringArrayList accepts
                    // only that type, not a general List.
                    putStringArrayList("extra-multi-image", ArrayList(paths))
                }
            )
        )
    }
}
