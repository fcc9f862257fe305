/*
 * A row of hot products. The diff id comes from the item type, so changed products update the same
 * row rather than creating a new one.
 */
package com.dalvivo.modules.main.profile.shop.adapter

import com.dalvivo.ecommerce.pojo.model.Product

class ItemShopProfileHotProduct(
    var hotProducts: List<Product>
) :
    ItemShopProfile(itemType = ShopProfileItemType.TYPE_HOT_PRODUCT) {
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
