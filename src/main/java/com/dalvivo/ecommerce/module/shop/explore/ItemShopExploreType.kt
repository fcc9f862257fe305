/*
 * Kinds of shop explore items, each with a distinct integer value running from 0 to 5 in
 * declaration order.
 */
package com.dalvivo.ecommerce.module.shop.explore

enum class ItemShopExploreType(
    val value: Int
) {
    TYPE_VOUCHERS(0),
    TYPE_OVERVIEW_PRODUCTS(1),
    TYPE_BANNER(2),
    TYPE_HEADER_SUGGEST_PRODUCTS(3),
    TYPE_PRODUCT_SUGGEST(4),
    TYPE_PRODUCT_SUGGEST_BEST_PRICE(5);
}
