/*
 * Holds a cart reply as two nullable lists: Cart entries in valid, ItemCart entries in inValid.
 */
package com.dalvivo.ecommerce.pojo.response

import android.os.Parcelable
import com.dalvivo.ecommerce.pojo.model.Cart
import com.dalvivo.ecommerce.pojo.model.ItemCart
import kotlinx.parcelize.Parcelize

@Parcelize
class CartResponse(
    val valid: MutableList<Cart>? = null,
    val inValid: MutableList<ItemCart>? = null
) : Parcelable
