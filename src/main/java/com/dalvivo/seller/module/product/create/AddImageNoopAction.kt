/*
 * No-argument action whose invoke has no effect at all.
 */
package com.dalvivo.seller.module.product.create

internal object AddImageNoopAction : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
