/*
 * Zero-argument callback that finishes the fragment's host activity, if one is attached.
 */
package com.dalvivo.seller.module.order.detail

internal class FinishActivityAction(
    private val orderDetailFragment: OrderDetailFragment
) : Function0<Unit> {
    override fun invoke() {
        orderDetailFragment.activity?.finish()
    }
}
