/*
 * A home entry with no data, whose id is its kind's value, "5".
 */
package com.dalvivo.ecommerce.module.home

class ItemHomeCommerceHeaderSuggestProduct : ItemHomeCommerce(HomeCommerceItemType.ITEM_HEADER_SUGGEST_PRODUCTS) {
    override fun getDiffUtilId(): String {
        return itemType.value.toString();
    }
}
