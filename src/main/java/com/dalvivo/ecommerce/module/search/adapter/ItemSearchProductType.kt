/*
 * Row kinds of the search result list, each with a distinct number that the row classes turn into
 * their diff id.
 */
package com.dalvivo.ecommerce.module.search.adapter

enum class ItemSearchProductType(val value: Int) {
    ITEM_SUGGEST_KEY_WORD(0),
    ITEM_SHOP_RESULT(1),
    ITEM_USER_RESULT(2),
    ITEM_COUNT_PRODUCT(3),
    ITEM_FILTER(4),
    ITEM_PRODUCT_RESULT(5)
}
