/*
 * Lists the kinds of home feed entries, each tagged with a distinct integer.
 */
package com.dalvivo.ecommerce.module.home

/**
 * The values run 0 to 13 in declaration order, and single-entry item classes use the value as
 * their diff id, so each value must stay unique.
 */
enum class HomeCommerceItemType(val value: Int) {
    ITEM_LOADING(0),
    ITEM_SYSTEM_BANNER(1),
    ITEM_SYSTEM_CATEGORY(2),
    ITEM_NEWEST_PRODUCTS(3),
    ITEM_TOP_PRODUCT_AND_SHOP(4),
    ITEM_HEADER_SUGGEST_PRODUCTS(5),
    ITEM_PRODUCT_SUGGEST(6),
    ITEM_BEST_PRICE_PRODUCTS(7),
    ITEM_PRODUCT_SUGGEST_BEST_PRICE(8),
    ITEM_PRODUCT_SUGGEST_COLLECTION(9),
    ITEM_SHOP_LOVE(10),
    ITEM_TRENDING(11),
    ITEM_CUSTOM_COLLECTION(12),
    ITEM_COLLECTION_BLOG(13);

}
