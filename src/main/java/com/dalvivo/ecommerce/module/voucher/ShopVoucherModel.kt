/*
 * A shop voucher with a mutable selection flag.
 */
package com.dalvivo.ecommerce.module.voucher

import com.dalvivo.ecommerce.pojo.model.Voucher

class ShopVoucherModel(
    val itemVoucher: Voucher,
    var isSelected: Boolean = false
)
