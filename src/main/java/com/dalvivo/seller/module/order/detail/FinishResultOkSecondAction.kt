/*
 * Callback that calls finishResultOK on the given fragment each time it runs.
 */
package com.dalvivo.seller.module.order.detail

internal class FinishResultOkSecondAction(
    private val orderDetailFragment: OrderDetailFragment
) : Function0<Unit> {
    override fun invoke() {
        orderDetailFragment.finishResultOK()
    }
}
