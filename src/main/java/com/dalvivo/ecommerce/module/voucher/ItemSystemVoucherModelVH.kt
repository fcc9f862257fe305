/*
 * Pairs a list row type with an optional system voucher category and voucher, for display.
 */
package com.dalvivo.ecommerce.module.voucher

data class ItemSystemVoucherModelVH(
        val itemType: Int,
        val systemVoucherType: SystemVoucherType? = null,
        val itemSystemVoucher: SystemVoucherModel? = null
) {
    enum class SystemVoucherType(val value: String) {
        FREE_SHIPPING("free_shipping"),
        DISCOUNT("discount"),
        CASH_BACK("cash_back")
    }
}
