/*
 * A single shared action that does nothing when invoked.
 */
package com.dalvivo.ecommerce.module.cart

internal object RegisterNoOpAction : () -> Unit {

    override fun invoke() = Unit
}
