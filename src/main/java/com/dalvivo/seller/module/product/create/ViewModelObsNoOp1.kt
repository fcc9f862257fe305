/*
 * Shared callback that does nothing when invoked and returns Unit.
 */
package com.dalvivo.seller.module.product.create

internal object ViewModelObsNoOp1 : Function0<Unit> {
    override fun invoke() = Unit
}
