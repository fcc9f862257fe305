/*
 * Base for adapter sections, fixing each one's item type.
 */
package com.dalvivo.ecommerce.module.voucher.add_voucher.adapter

abstract class ItemAddVoucher(val itemType: AddVoucherItemType) {
    abstract fun getDiffUtilId(): String
}
