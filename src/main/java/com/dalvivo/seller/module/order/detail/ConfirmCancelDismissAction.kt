/*
 * A stateless no-op callback, used as the cancel branch of the buyer-cancel confirmation dialog.
 */
package com.dalvivo.seller.module.order.detail

object ConfirmCancelDismissAction : () -> Unit {

    override fun invoke() {

    }

}
