/*
 * Finishes the fragment's host activity, or returns null when the fragment has no activity.
 */
package com.dalvivo.seller.module.product.create

internal class FinishActivityAction4(private val fragment: CreateProductFragment) : Function0<Unit?> {

    override fun invoke(): Unit? {
        return fragment.activity?.finish()
    }
}
