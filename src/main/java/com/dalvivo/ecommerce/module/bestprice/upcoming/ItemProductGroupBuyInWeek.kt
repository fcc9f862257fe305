package com.dalvivo.ecommerce.module.bestprice.upcoming

import com.dalvivo.ecommerce.pojo.model.Product

/**
 * One item per product, always tagged ITEM_PRODUCT_GROUP_BUY_IN_WEEK regardless of product
 * contents.
 */
open class ItemProductGroupBuyInWeek(val product : Product) : ItemBestPriceUpComing(BestPriceUpComingItemType.ITEM_PRODUCT_GROUP_BUY_IN_WEEK)
