/*
 * Two section kinds; value doubles as the RecyclerView view type.
 */
package com.dalvivo.ecommerce.module.voucher.add_voucher.adapter

enum class AddVoucherItemType(val value: Int) {
    ITEM_SYSTEM_VOUCHER(0),
    ITEM_SHOP_VOUCHER(1)
}
