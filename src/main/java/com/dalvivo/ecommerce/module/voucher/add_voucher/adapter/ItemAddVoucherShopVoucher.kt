/*
 * Shop-voucher section whose list is replaced in place; its diff id is the type value, "1".
 */
package com.dalvivo.ecommerce.module.voucher.add_voucher.adapter

import com.dalvivo.ecommerce.module.voucher.model.ShopVoucherModel

class ItemAddVoucherShopVoucher(var shopVoucher: List<ShopVoucherModel>) :
    ItemAddVoucher(AddVoucherItemType.ITEM_SHOP_VOUCHER) {
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
