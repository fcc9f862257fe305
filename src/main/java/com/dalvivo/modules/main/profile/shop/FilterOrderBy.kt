/*
 * Sort keys sent as written, lowercase, with LIKED_PRODUCT using a hyphen.
 */
package com.dalvivo.modules.main.profile.shop

enum class FilterOrderBy(val value: String) {
    BEST_SELL("best_sell"),
    HOT_DEAL("hot_deal"),
    SEEN_PRODUCT("seen_product"),
    NEWEST("newest"),
    LIKED_PRODUCT("liked-product")
}
