/*
 * Wraps a voucher list as the voucher-type shop profile item, whose diff id is the type's numeric
 * value.
 */
package com.dalvivo.modules.main.profile.shop.adapter

import com.dalvivo.ecommerce.pojo.model.Voucher

class ItemShopProfileVoucher(vouchers: List<Voucher>) :
    ItemShopProfile(ShopProfileItemType.TYPE_VOUCHER) {
    var vouchers = vouchers
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
