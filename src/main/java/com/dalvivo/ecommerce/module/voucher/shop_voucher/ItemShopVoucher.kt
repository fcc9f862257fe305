/*
 * Holds one shop voucher row with the avatar of the shop that owns it.
 */
package com.dalvivo.ecommerce.module.voucher.shop_voucher

import com.dalvivo.ecommerce.module.voucher.ShopVoucherModel

class ItemShopVoucher(val voucherModel: ShopVoucherModel, val shopAvatar: String) : ItemShopVoucherModel(ShopVoucherItemType.ITEM_VOUCHER)
