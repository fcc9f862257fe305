/*
 * A shared, stateless callback that returns Unit and does nothing.
 */
package com.dalvivo.seller.module.groupbuy.create

internal object EndTimeNoOpAction : () -> Unit {
    override operator fun invoke() = Unit
}
