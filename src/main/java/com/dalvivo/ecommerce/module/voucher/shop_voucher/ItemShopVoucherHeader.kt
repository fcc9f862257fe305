/*
 * Holds one header row that shows a shop's name above its vouchers.
 */
package com.dalvivo.ecommerce.module.voucher.shop_voucher

class ItemShopVoucherHeader(val shopName: String) : ItemShopVoucherModel(ShopVoucherItemType.ITEM_HEADER)
