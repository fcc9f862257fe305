package com.dalvivo.ecommerce.module.checkout

/**
 * The buyer's note for one cart (shop) at checkout; note changes as the buyer types.
 */
data class NoteCart(
    val cartId: String,
    var note: String
)
