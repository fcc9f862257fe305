package com.dalvivo.seller.pojo.model

/**
 * A choice of what a discount applies to: target is the key the server takes ("shop",
 * "product"), name the label shown.
 */
data class DiscountType(
    val target: String,
    val name: String
)
