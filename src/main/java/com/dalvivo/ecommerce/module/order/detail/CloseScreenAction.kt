/*
 * Finishes the fragment's host activity, or does nothing if it is detached.
 */
package com.dalvivo.ecommerce.module.order.detail

class CloseScreenAction(
    private val fragment: OrderDetailFragment
) : () -> Unit {
    override fun invoke() {
        fragment.activity?.finish()
    }

}
