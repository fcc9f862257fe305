/*
 * A shared callback that does nothing, for any slot that needs a () -> Unit.
 */
package com.dalvivo.ecommerce.module.home

internal object HomeCommerceEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
