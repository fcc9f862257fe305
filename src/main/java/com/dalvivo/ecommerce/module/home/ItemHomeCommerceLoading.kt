/*
 * A home entry with no data, of kind ITEM_LOADING, whose id is "0".
 */
package com.dalvivo.ecommerce.module.home

class ItemHomeCommerceLoading : ItemHomeCommerce(HomeCommerceItemType.ITEM_LOADING) {
    override fun getDiffUtilId(): String {
        return itemType.value.toString();
    }
}
