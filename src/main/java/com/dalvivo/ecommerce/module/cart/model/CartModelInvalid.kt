/*
 * Holds a mutable list of item models and an editing flag, with no shop Cart attached.
 */
package com.dalvivo.ecommerce.module.cart.model

class CartModelInvalid (
     var items: MutableList<ItemCartModel> = ArrayList(),
     var isEditable: Boolean = false
)
