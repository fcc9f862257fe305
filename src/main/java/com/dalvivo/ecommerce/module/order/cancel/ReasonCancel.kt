package com.dalvivo.ecommerce.module.order.cancel

/**
 * One cancel reason offered to the buyer; reason is the text sent with the cancel request.
 */
data class ReasonCancel(
    val id: String,
    val reason: String
)
