/*
 * Cancel action for the delete dialog; it does nothing.
 */
package com.dalvivo.ecommerce.module.cart


internal object CartAdapterRemoveCancelAction : Function0<Unit> {

    override fun invoke() = Unit
}
