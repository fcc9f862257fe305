/*
 * Gives the two kinds of list rows distinct integer codes, 1 and 2.
 */
package com.dalvivo.ecommerce.module.bestprice.upcoming

enum class BestPriceUpComingItemType(val value: Int) {
    ITEM_HEADER_PRODUCTS_GROUP_BUY_IN_WEEK(1),
    ITEM_PRODUCT_GROUP_BUY_IN_WEEK(1 shl 1);
}
