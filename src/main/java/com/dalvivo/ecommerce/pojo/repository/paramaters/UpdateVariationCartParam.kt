/*
 * Holds the cart item, product, optional variation and quantity for a cart update.
 */
package com.dalvivo.ecommerce.pojo.repository.paramaters

data class UpdateVariationCartParam(
    var itemCartId: String,
    var productId: String,
    var variationId: String?,
    var quantity: Int
)
