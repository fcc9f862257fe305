/*
 * No-op callback passed as the dialog action in CancelReasonSelected.
 */
package com.dalvivo.ecommerce.module.order.detail

object CancelOrderKeepAction : () -> Unit {
    override fun invoke() {
    }

}
