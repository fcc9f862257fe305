/*
 * Pairs a cancel reason with a mutable selected flag.
 */
package com.dalvivo.seller.module.order.cancel

import com.dalvivo.ecommerce.module.order.cancel.ReasonCancel

class ReasonCancelModel(
    val reasonCancel: ReasonCancel,
    var isSelection: Boolean = false,
)
