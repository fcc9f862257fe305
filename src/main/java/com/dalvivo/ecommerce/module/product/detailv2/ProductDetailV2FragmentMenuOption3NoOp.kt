/*
 * A function object that does nothing when invoked and returns Unit.
 */
package com.dalvivo.ecommerce.module.product.detailv2

object ProductDetailV2FragmentMenuOption3NoOp : () -> Unit {
    override operator fun invoke() = Unit
}
