/*
 * Pairs a list row type with an optional voucher.
 */
package com.dalvivo.ecommerce.module.voucher

import com.dalvivo.ecommerce.pojo.model.Voucher

data class ItemVoucherModelVH(
        val itemType: Int,
        val itemVoucher: Voucher? = null
)
