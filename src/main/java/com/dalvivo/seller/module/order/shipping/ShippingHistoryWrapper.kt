package com.dalvivo.seller.module.order.shipping

/**
 * Immutable holder pairing a status and time string with a position value.
 */
class ShippingHistoryWrapper (val status:String, val time:String, val position: ShippingHistoryPosition){


    enum class ShippingHistoryPosition{
        TOP, NORMAL, BOTTOM
    }

}
