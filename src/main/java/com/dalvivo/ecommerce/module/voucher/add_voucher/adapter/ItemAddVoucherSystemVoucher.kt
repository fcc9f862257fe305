/*
 * System-voucher section whose list is replaced in place; its diff id is the type value, "0".
 */
package com.dalvivo.ecommerce.module.voucher.add_voucher.adapter

import com.dalvivo.ecommerce.module.voucher.model.VoucherModel

class ItemAddVoucherSystemVoucher(var systemVoucher: List<VoucherModel>) :
    ItemAddVoucher(AddVoucherItemType.ITEM_SYSTEM_VOUCHER) {
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
