/*
 * A stateless no-op callback; calling invoke changes no state.
 */
package com.dalvivo.seller.module.order.detail

object NoteReplaceDismissAction : () -> Unit {

    override fun invoke() {

    }

}
