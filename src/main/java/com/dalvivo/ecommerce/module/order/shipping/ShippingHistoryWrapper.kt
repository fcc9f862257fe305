/*
 * Holds one shipping history entry's status text, time and place in the timeline.
 */
package com.dalvivo.ecommerce.module.order.shipping

class ShippingHistoryWrapper (
    val status: String,
    val time: String,
    val position: ShippingHistoryPosition,
){
    enum class ShippingHistoryPosition{
        TOP,
        NORMAL,
        BOTTOM,
    }
}
