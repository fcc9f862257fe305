/*
 * Singleton callback for the group-buy dialog timeout; it ignores the given room and does nothing.
 */
package com.dalvivo.ecommerce.module.product.detailv2

import com.dalvivo.ecommerce.pojo.model.OrderRoom

internal object ProductDetailV2FragmentRoomGroupBuyDialogTimeoutNoOp : (OrderRoom) -> Unit {
  override fun invoke(orderRoom: OrderRoom) {
    // No view operation
  }
}
