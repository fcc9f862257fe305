/*
 * An empty callback, passed where an action is required but none should run.
 */
package com.dalvivo.ecommerce.module.cart

private object ManagerCartSetEventListener9Action2 : Function0<Unit> {
    override fun invoke() {}
}
