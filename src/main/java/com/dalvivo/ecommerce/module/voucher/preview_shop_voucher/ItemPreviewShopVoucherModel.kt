/*
 * Common base type for preview list rows, tagging each with its row type.
 */
package com.dalvivo.ecommerce.module.voucher.preview_shop_voucher

open class ItemPreviewShopVoucherModel(val itemType: PreviewShopVoucherItemType)
