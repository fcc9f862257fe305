/*
 * A row holding a group-buy countdown together with its products. The diff id comes from the item
 * type alone, so a new countdown or product list updates the existing row instead of adding one.
 */
package com.dalvivo.modules.main.profile.shop.adapter

import com.dalvivo.ecommerce.pojo.model.GroupBuyCountDown
import com.dalvivo.ecommerce.pojo.model.Product

class ItemShopProfileGroupBuy(
    var groupBuyCountDown: GroupBuyCountDown,
    var products: List<Product>
) :
    ItemShopProfile(itemType = ShopProfileItemType.TYPE_GROUP_BUY) {
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
