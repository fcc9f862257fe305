/*
 * Opens the fragment's view menu for the tapped CustomImage, passing the whole object rather than
 * a path.
 */
package com.dalvivo.seller.module.product.create

import com.dalvivo.seller.pojo.model.CustomImage

internal class ImageViewListener(private val fragment: CreateProductFragment) : Function1<CustomImage, Unit> {

    override fun invoke(customImage: CustomImage) {
        fragment.showMenuViewImage(customImage)
    }
}
