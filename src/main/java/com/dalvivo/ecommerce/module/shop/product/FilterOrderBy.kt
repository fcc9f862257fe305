/*
 * Sort orders for shop products; each value string goes to the product use case.
 */
package com.dalvivo.ecommerce.module.shop.product

enum class FilterOrderBy(val value: String) {
    NEWEST("newest"), BEST_SELL("best_sell"),
    POPULATE("populate"),
    HOT_DEAL("hot_deal"),SEEN_PRODUCT("seen_product"),
    LIKED_PRODUCT("liked-product");
}
