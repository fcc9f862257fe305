/*
 * Holds a list of shops as one home entry.
 */
package com.dalvivo.ecommerce.module.home

import com.dalvivo.ecommerce.pojo.model.Shop

class ItemHomeCommerceShopLove(var shops : List<Shop>) : ItemHomeCommerce(HomeCommerceItemType.ITEM_SHOP_LOVE) {
    /**
     * The id is always "10", from the kind.
     */
    override fun getDiffUtilId(): String {
        return itemType.value.toString();
    }
}
