/*
 * Kinds of explore entries, each paired with its own Int value, numbered 0 through 4.
 */
package com.dalvivo.seller.module.home.shop

enum class ItemMyShopExploreType(val value: Int) {
    TYPE_VOUCHERS(0),
    TYPE_OVERVIEW_PRODUCTS(1),
    TYPE_BANNER(2),
    TYPE_HEADER_SUGGEST_PRODUCTS(3),
    TYPE_PRODUCT_SUGGEST(4)
}
