/*
 * Takes an order room and ignores it, so invoking it has no effect.
 */
package com.dalvivo.ecommerce.module.product.detailv3

import com.dalvivo.ecommerce.pojo.model.OrderRoom

internal object ProductDetailV3FragmentDisplayOrderRoomGroupBuyNoOp : (OrderRoom) -> Unit {
    override fun invoke(room: OrderRoom) {
    }
}
