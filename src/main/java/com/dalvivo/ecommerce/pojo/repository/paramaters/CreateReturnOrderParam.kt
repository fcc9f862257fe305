/*
 * Mutable holder for a return request: the items that can be returned, the items selected in
 * place, the return address, a note and the refund method.
 */
package com.dalvivo.ecommerce.pojo.repository.paramaters

import com.dalvivo.ecommerce.pojo.model.Address
import com.dalvivo.ecommerce.pojo.model.TypePaymentMethod

class CreateReturnOrderParam(var createReturnOrderItems: List<CreateReturnOrderItem>? = null,
                             val selectedReturnOrderItems: MutableList<CreateReturnOrderItem> = mutableListOf(),
                             var address: Address? = null,
                             var note: String? = null,
                             var refundMethod: TypePaymentMethod? = null)
