/*
 * Data class for one voucher row, pairing a voucher with its shop's avatar URL.
 */
package com.dalvivo.ecommerce.module.voucher.preview_shop_voucher

import com.dalvivo.ecommerce.pojo.model.Voucher

class ItemPreviewShopVoucher(
    val voucher: Voucher,
    val shopAvatar: String
) : ItemPreviewShopVoucherModel(PreviewShopVoucherItemType.ITEM_VOUCHER)
