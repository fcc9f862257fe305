/*
 * Hands the CustomImage the user removed to the fragment's view model, which applies the removal.
 */
package com.dalvivo.seller.module.product.create

import com.dalvivo.seller.pojo.model.CustomImage

internal class ImageRemoveListener(private val fragment: CreateProductFragment) : Function1<CustomImage, Unit> {

    override fun invoke(customImage: CustomImage) {
        fragment.viewModel.onRemoveImage(customImage)
    }
}
