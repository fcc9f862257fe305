/*
 * Adapter row holding every shop voucher as one list; its id is its type value, "1".
 */
package com.dalvivo.modules.main.profile.voucher.adapter

import com.dalvivo.ecommerce.module.voucher.model.ShopVoucherModel

class ItemVoucherInAccountShopVoucher(
    var shopVoucher: List<ShopVoucherModel>
) : ItemVoucherInAccount(VoucherInAccountItemType.ITEM_SHOP_VOUCHER) {
    override val diffUtilId: String
        get() = itemType.value.toString()
}
