/*
 * Turns a picked list index into a refund duration and pushes that value to both the fragment's
 * display and the view model.
 */
package com.dalvivo.seller.module.product.create

internal class RefundDurationAction(private val durationRefunds: List<Int>, private val fragment: CreateProductFragment) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        // The index must lie inside durationRefunds, so with [7, 14, 30] an index of 1 gives 14
        // and an index of 3 throws.
        durationRefunds[index].let { value ->
            fragment.displayAllowRefund(durationRefund = value)
            fragment.viewModel.onChangeRefundDuration(value)
        }
    }
}
