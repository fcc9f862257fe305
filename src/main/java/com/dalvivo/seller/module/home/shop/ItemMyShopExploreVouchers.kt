/*
 * Holds a whole list of Voucher objects in one entry tagged TYPE_VOUCHERS, rather than one entry
 * for each voucher.
 */
package com.dalvivo.seller.module.home.shop

import com.dalvivo.seller.module.home.shop.ItemMyShopExploreType.TYPE_VOUCHERS
import com.dalvivo.seller.pojo.model.Voucher

class ItemMyShopExploreVouchers(var vouchers: List<Voucher>) : ItemMyShopExplore(TYPE_VOUCHERS)
