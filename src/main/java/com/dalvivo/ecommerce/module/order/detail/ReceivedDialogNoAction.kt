/*
 * No-op cancel callback for the confirm-received dialog in OrderMainActionClick.
 */
package com.dalvivo.ecommerce.module.order.detail

object ReceivedDialogNoAction : () -> Unit {
    override fun invoke() {
    }

}
