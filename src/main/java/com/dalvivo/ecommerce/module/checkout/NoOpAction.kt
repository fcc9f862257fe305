/*
 * Callback that does nothing, for use wherever an action is required.
 */
package com.dalvivo.ecommerce.module.checkout

internal object NoOpAction : () -> Unit {

    override fun invoke() {

    }

}
