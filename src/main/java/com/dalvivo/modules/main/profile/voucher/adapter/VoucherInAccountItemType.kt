package com.dalvivo.modules.main.profile.voucher.adapter

/**
 * Row kinds; value serves as both the RecyclerView view type and the row id.
 */
enum class VoucherInAccountItemType(val value: Int) {
    ITEM_SYSTEM_VOUCHER(0),
    ITEM_SHOP_VOUCHER(1)
}
