/*
 * A stateless no-op callback, given as the cancel branch of the confirm-shipped dialog.
 */
package com.dalvivo.seller.module.order.detail

object ConfirmShippedCancelAction : () -> Unit {

    override fun invoke() {

    }

}
