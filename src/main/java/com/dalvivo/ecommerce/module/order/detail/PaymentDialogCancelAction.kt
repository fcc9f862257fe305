/*
 * No-op cancel callback for the payment confirmation dialog in OrderMainActionClick.
 */
package com.dalvivo.ecommerce.module.order.detail

object PaymentDialogCancelAction : () -> Unit {
    override fun invoke() {

    }

}
