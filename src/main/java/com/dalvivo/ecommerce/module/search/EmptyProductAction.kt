/*
 * A product callback that ignores its argument and does nothing.
 */
package com.dalvivo.ecommerce.module.search

import com.dalvivo.ecommerce.pojo.model.Product

internal object EmptyProductAction : (Product) -> Unit {
    override fun invoke(product: Product) = Unit
}
