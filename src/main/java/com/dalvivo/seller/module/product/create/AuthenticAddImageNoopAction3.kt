/*
 * A third authentic-image action whose invoke likewise does nothing.
 */
package com.dalvivo.seller.module.product.create

internal object AuthenticAddImageNoopAction3 : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
