/*
 * Integer view-type codes for header rows and voucher rows.
 */
package com.dalvivo.ecommerce.module.voucher.preview_shop_voucher

enum class PreviewShopVoucherItemType(val value: Int) {
    ITEM_HEADER(0),
    ITEM_VOUCHER(1)
}
