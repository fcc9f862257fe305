/*
 * Wraps a no-argument callback, so invoking this object just runs it.
 */
package com.dalvivo.ecommerce.module.product.detailv3

internal class ProductDetailV3FragmentDisplayNoticeShopOfflineDoNext(private val doNext: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        doNext.invoke()
    }
}
