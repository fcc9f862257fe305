/*
 * A callback that does nothing, for places that require one but need no action.
 */
package com.dalvivo.ecommerce.module.cart

private object ManagerCartSetEventListener10Action3 : Function0<Unit> {
    override fun invoke() {}
}
