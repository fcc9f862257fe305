/*
 * Does nothing; passed as doNext when a shop's offline notice is shown.
 */
package com.dalvivo.ecommerce.module.cart

internal object CartShopNoticeDismissAction : () -> Unit {
    override fun invoke() = Unit
}
