/*
 * A stateless no-op callback that CancelReasonEnteredAction passes as its confirm dialog's action.
 */
package com.dalvivo.seller.module.order.detail

object CancelReasonDismissAction : () -> Unit {

    override fun invoke() {

    }

}
