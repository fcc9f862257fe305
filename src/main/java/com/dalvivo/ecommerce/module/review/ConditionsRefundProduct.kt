/*
 * Pairs a return reason with whether the user has selected it.
 */
package com.dalvivo.ecommerce.module.review

import com.dalvivo.ecommerce.pojo.model.ReasonReturn

data class ConditionsRefundProduct(
    var reason: ReasonReturn,
    var isSelected: Boolean = false
)
