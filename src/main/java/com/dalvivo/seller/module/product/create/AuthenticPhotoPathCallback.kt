/*
 * Sends one captured authentic photo path to the fragment's filter step under code 3333.
 */
package com.dalvivo.seller.module.product.create

internal class AuthenticPhotoPathCallback(private val fragment: CreateProductFragment) : (String) -> Unit {
    override fun invoke(path: String) {
        fragment.filterImage(path, 3333)
    }
}
