/*
 * Finishes the host activity with RESULT_OK and an extra-update-order-status-result flag of true
 * for the screen that launched it.
 */
package com.dalvivo.ecommerce.module.order.detail

import android.app.Activity
import android.content.Intent

class CloseWithStatusResultA(
    private val fragment: OrderDetailFragment
) : () -> Unit {
    override fun invoke() {
        fragment.activity?.let {
            it.setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(
                    "extra-update-order-status-result",
                    true
                )
            })
        }

        // The result is set before finishing so that it is delivered, and both steps are skipped
        // when detached.
        fragment.activity?.finish()
    }

}
