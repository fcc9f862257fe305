/*
 * Sends one captured photo path to the fragment's filter step under code 1111.
 */
package com.dalvivo.seller.module.product.create

internal class AddImagePhotoPathCallback(private val fragment: CreateProductFragment) : (String) -> Unit {
    override fun invoke(path: String) {
        fragment.filterImage(path, 1111)
    }
}
