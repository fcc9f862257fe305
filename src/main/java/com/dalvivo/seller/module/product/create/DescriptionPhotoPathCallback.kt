/*
 * Sends one captured description photo path to the fragment's filter step under code 2222.
 */
package com.dalvivo.seller.module.product.create

internal class DescriptionPhotoPathCallback(private val fragment: CreateProductFragment) : (String) -> Unit {
    override fun invoke(path: String) {
        fragment.filterImage(path, 2222)
    }
}
