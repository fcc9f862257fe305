/*
 * Wraps an option with a mutable flag telling whether it is currently chosen.
 */
package com.dalvivo.ecommerce.module.order.return_refund.manner

class MannerReturnModel(val mannerReturn: MannerReturn, var isSelection: Boolean = false)
