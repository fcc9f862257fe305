/*
 * Holds a shared callback that does nothing when invoked and returns Unit.
 */
package com.dalvivo.seller.module.product.create

import kotlin.jvm.functions.Function0

internal object AddImageDescriptionNoOp4 : Function0<Unit> {
    override fun invoke() = Unit
}
