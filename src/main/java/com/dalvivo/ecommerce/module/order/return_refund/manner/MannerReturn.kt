/*
 * Holds one return-manner option as an id paired with its display text.
 */
package com.dalvivo.ecommerce.module.order.return_refund.manner

class MannerReturn(val id: String, val manner: String)
