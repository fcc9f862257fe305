/*
 * Does nothing when invoked; one shared instance serves as an empty callback.
 */
package com.dalvivo.seller.module.groupbuy.create

internal object StartTimeNoOpAction : () -> Unit {
    override operator fun invoke() {
    }
}
