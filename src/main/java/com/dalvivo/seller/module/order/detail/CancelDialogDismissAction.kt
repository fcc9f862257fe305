/*
 * A stateless callback whose invoke does nothing, so calling it has no effect.
 */
package com.dalvivo.seller.module.order.detail

object CancelDialogDismissAction : () -> Unit {

    override fun invoke() {

    }

}
