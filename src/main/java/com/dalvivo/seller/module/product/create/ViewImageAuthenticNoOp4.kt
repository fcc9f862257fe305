/*
 * Offers an empty action: its invoke performs no work and returns Unit.
 */
package com.dalvivo.seller.module.product.create

import kotlin.jvm.functions.Function0

internal object ViewImageAuthenticNoOp4 : Function0<Unit> {
    override fun invoke() = Unit
}
