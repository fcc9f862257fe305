/*
 * Pairs a cancellation reason with a mutable flag that marks it as selected.
 */
package com.dalvivo.ecommerce.module.order.cancel

class ReasonCancelModel(
    val reasonCancel: ReasonCancel,
    var isSelection: Boolean = false
)
