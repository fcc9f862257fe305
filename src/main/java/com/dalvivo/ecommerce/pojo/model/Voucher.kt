package com.dalvivo.ecommerce.pojo.model

/**
 * Skips vouchers whose available is null or false. Returns null when none remain.
 */
fun List<Voucher>.maxDiscountVoucher(discountWithPrice: Long): Voucher? {
    return filter { it.available == true }.maxByOrNull { it.getDiscountValue(discountWithPrice) }
}
