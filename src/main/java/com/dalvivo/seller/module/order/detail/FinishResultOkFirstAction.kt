/*
 * Zero-argument callback that delegates to the fragment's finishResultOK when invoked.
 */
package com.dalvivo.seller.module.order.detail

internal class FinishResultOkFirstAction(
    private val orderDetailFragment: OrderDetailFragment
) : Function0<Unit> {
    override fun invoke() {
        orderDetailFragment.finishResultOK()
    }
}
