/*
 * A row of hot-deal products. The diff id is the item type's value, so a list can hold only one
 * distinguishable hot-deal row.
 */
package com.dalvivo.modules.main.profile.shop.adapter

import com.dalvivo.ecommerce.pojo.model.Product

class ItemShopProfileHotDeal(
    var hotDealProducts: List<Product>
) :
    ItemShopProfile(itemType = ShopProfileItemType.TYPE_HOT_DEAL) {
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
