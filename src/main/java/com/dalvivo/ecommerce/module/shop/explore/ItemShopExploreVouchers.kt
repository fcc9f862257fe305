/*
 * Explore item holding a list of vouchers and always typed TYPE_VOUCHERS.
 */
package com.dalvivo.ecommerce.module.shop.explore

import com.dalvivo.ecommerce.pojo.model.Voucher

class ItemShopExploreVouchers(
    var vouchers: List<Voucher>
) : ItemShopExplore(ItemShopExploreType.TYPE_VOUCHERS)
