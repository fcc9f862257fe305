/*
 * Mutable holder for one variation's selection: an enabled flag, available stock, an optional
 * chosen quantity and the variation itself.
 */
package com.dalvivo.seller.module.groupbuy.variation

import com.dalvivo.seller.pojo.model.Variation

data class VariationSelection(
    var enable: Boolean = false,
    var stock: Int = 0,
    var quantity: Int? = null,
    var variation: Variation? = null
)
