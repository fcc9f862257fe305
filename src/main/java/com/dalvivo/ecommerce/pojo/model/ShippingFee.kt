/*
 * Holds a brand's fee price as text and whether that option is enabled.
 */
package com.dalvivo.ecommerce.pojo.model

class ShippingFee(
    val brand:String,
    val price:String,
    val isEnable:Boolean
) {
}
