/*
 * Voucher scope as a string, either shop-only or all.
 */
package com.dalvivo.modules.main.profile.shop

enum class TypeVoucher(val value: String) {
    SHOP("shop"),
    ALL("all")
}
