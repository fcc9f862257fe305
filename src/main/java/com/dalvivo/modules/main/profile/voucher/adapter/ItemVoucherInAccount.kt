/*
 * Base adapter row carrying its view type and an identity id.
 */
package com.dalvivo.modules.main.profile.voucher.adapter

abstract class ItemVoucherInAccount(val itemType: VoucherInAccountItemType) {
    abstract val diffUtilId: String
}
