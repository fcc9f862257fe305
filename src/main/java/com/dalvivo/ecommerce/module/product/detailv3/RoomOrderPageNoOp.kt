/*
 * Room callback that does nothing, for spots needing a handler.
 */
package com.dalvivo.ecommerce.module.product.detailv3

import com.dalvivo.ecommerce.pojo.model.OrderRoom

object RoomOrderPageNoOp : (OrderRoom) -> Unit {
    override fun invoke(room: OrderRoom) {
    }
}
