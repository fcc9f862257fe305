/*
 * Adapter row holding every system voucher as one list; its id is its type value, "0".
 */
package com.dalvivo.modules.main.profile.voucher.adapter

import com.dalvivo.ecommerce.module.voucher.model.VoucherModel

class ItemVoucherInAccountSystemVoucher(
    var systemVoucher: List<VoucherModel>
) : ItemVoucherInAccount(VoucherInAccountItemType.ITEM_SYSTEM_VOUCHER) {
    override val diffUtilId: String
        get() = itemType.value.toString()
}
