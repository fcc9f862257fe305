/*
 * A no-argument callback whose invocation does nothing at all.
 */
package com.dalvivo.ecommerce.module.product.detailv3

internal object ProductDetailV3FragmentRegisterViewModelObsNoOp : () -> Unit {
    override fun invoke() {
    }
}
