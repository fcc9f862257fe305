/*
 * Finishes the host activity. When the fragment is detached, activity is null, so nothing happens
 * and null is returned.
 */
package com.dalvivo.ecommerce.module.product.detailv3

internal class ProductDetailV3FragmentRegisterViewModelObsFinishActivity(private val owner: ProductDetailV3Fragment) :
    () -> Unit? {
    override fun invoke(): Unit? = owner.activity?.let { activity ->
        activity.finish()
    }
}
