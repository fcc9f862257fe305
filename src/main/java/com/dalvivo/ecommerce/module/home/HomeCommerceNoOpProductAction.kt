/*
 * A shared callback that accepts a product and does nothing with it.
 */
package com.dalvivo.ecommerce.module.home

import com.dalvivo.ecommerce.pojo.model.Product

internal object HomeCommerceNoOpProductAction : (Product) -> Unit {
    override fun invoke(product: Product) = Unit
}
