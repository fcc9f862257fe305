/*
 * Base row type whose itemType lets the adapter pick a row layout.
 */
package com.dalvivo.ecommerce.module.voucher.shop_voucher

open class ItemShopVoucherModel(val itemType: ShopVoucherItemType)
