/*
 * Wraps a callback and runs it unchanged on each invocation.
 */
package com.dalvivo.ecommerce.module.cart

internal class DisplayNoticeShopOfflineAction(private val doNext: () -> Unit) : () -> Unit {

    override fun invoke() {
        doNext.invoke()
    }
}
