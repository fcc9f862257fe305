/*
 * Shared callback that does nothing when invoked and returns Unit.
 */
package com.dalvivo.seller.module.product.create

internal object ViewModelObsNoOp30 : Function0<Unit> {
    override fun invoke() = Unit
}
