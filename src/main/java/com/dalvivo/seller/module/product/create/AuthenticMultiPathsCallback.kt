/*
 * Routes the picked authentic-image paths: one path goes directly to the fragment's filter step
 * under code 3333, while several open the multi-image editor, and its result returns through
 * filterImagesAuthenticResult.
 */
package com.dalvivo.seller.module.product.create

import android.os.Bundle

import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.image.edit.EditImagesFragment

internal class AuthenticMultiPathsCallback(private val fragment: CreateProductFragment) : (List<String>) -> Unit {
    override fun invoke(paths: List<String>) {
        // A single pick skips the editor and uses the same 3333 code as
        // AuthenticPhotoPathCallback.
        if (paths.size == 1) {
            fragment.filterImage(paths.first(), 3333)
            return
        }

        fragment.filterImagesAuthenticResult.launch(
            IntentActivity.getIntent(
                fragment.requireContext(),
                EditImagesFragment::class.java,
                Bundle().apply {
                    // The ArrayList copy is required because the bundle accepts only an ArrayList
                    // of strings.
                    putStringArrayList("extra-multi-image", ArrayList(paths))
                }
            )
        )
    }
}
