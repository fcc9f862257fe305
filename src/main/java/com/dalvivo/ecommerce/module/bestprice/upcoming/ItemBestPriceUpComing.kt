package com.dalvivo.ecommerce.module.bestprice.upcoming

/**
 * Each subclass fixes itemType, so it always matches the concrete item class.
 */
open class ItemBestPriceUpComing (val itemType : BestPriceUpComingItemType)
