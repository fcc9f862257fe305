/*
 * Shared callback that does nothing when invoked and returns Unit.
 */
package com.dalvivo.seller.module.product.create

internal object BackAndFinishNoOp : Function0<Unit> {
    override fun invoke() = Unit
}
