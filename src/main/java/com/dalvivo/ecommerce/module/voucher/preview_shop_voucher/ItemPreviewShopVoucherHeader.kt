/*
 * Header row data for the voucher preview list, carrying a shop name.
 */
package com.dalvivo.ecommerce.module.voucher.preview_shop_voucher

class ItemPreviewShopVoucherHeader(
    val shopName: String
) : ItemPreviewShopVoucherModel(PreviewShopVoucherItemType.ITEM_HEADER)
