/*
 * Does nothing; passed as doNext when the offline-shop notice is shown for a product.
 */
package com.dalvivo.ecommerce.module.cart

internal object CartProductOfflineNoticeDismissAction : () -> Unit {
    override fun invoke() = Unit
}
