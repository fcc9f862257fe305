/*
 * A stateless callback whose invoke does nothing when called.
 */
package com.dalvivo.seller.module.order.detail

object NoteDialogDismissAction : () -> Unit {

    override fun invoke() {

    }

}
