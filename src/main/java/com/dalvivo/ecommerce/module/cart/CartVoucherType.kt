/*
 * Lists cart voucher kinds, each paired with a fixed string in value.
 */
package com.dalvivo.ecommerce.module.cart

enum class CartVoucherType(val value: String) {
    FREE_SHIP("Freeship"),
    DISCOUNT("Discount"),
    CASH_BACK("Cashback"),
    CASH_BACK_DISCOUNT("CashBackDiscount"),
    SHOP("Shop");
}
