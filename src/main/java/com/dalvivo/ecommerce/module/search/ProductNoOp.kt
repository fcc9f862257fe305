/*
 * A product action that does nothing, for slots needing a handler.
 */
package com.dalvivo.ecommerce.module.search

import com.dalvivo.ecommerce.pojo.model.Product

internal object ProductNoOp : Function1<Product, Unit> {
  override fun invoke(product: Product) {
    // no-op.
  }
}
