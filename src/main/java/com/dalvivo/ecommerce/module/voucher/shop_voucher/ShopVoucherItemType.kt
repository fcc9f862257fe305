/*
 * Lists the two row kinds, header and voucher, each with a fixed integer value.
 */
package com.dalvivo.ecommerce.module.voucher.shop_voucher

enum class ShopVoucherItemType constructor(val value : Int) {
    ITEM_HEADER(0),
    ITEM_VOUCHER(1)
}
