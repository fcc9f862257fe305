/*
 * Sort orders for the shop product list, each carrying the string value it stands for.
 */
package com.dalvivo.seller.module.home.product

enum class FilterOrderBy(val value: String) {
    NEWEST("newest"),
    BEST_SELL("best_sell"),
    POPULATE("populate"),
}
