package com.dalvivo.ecommerce.module.bestprice.upcoming

/**
 * requestTime is in milliseconds; the header shows the week containing it.
 */
open class ItemHeaderProductsGroupBuyInWeek(val requestTime : Long) : ItemBestPriceUpComing(BestPriceUpComingItemType.ITEM_HEADER_PRODUCTS_GROUP_BUY_IN_WEEK)
