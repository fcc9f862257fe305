/*
 * Does nothing; passed as the delete-all dialog's cancel action.
 */
package com.dalvivo.ecommerce.module.cart

internal object CartDeleteAllCancelAction : () -> Unit {
    override fun invoke() = Unit
}
