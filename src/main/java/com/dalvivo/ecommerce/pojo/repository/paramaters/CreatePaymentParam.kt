/*
 * Payment creation inputs for an order; paymentMethod may be null and cardTokenId defaults to
 * null.
 */
package com.dalvivo.ecommerce.pojo.repository.paramaters

import com.dalvivo.ecommerce.pojo.model.TypePaymentMethod

data class CreatePaymentParam(
    val orderId: String,
    val typeId: String,
    val paymentMethod: TypePaymentMethod?,
    val cardTokenId : String? = null
    )
