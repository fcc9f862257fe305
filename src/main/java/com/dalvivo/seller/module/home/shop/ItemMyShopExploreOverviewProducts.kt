/*
 * Wraps one non-null OverviewProducts value as an entry tagged TYPE_OVERVIEW_PRODUCTS; the value
 * is a var, so it can be replaced later.
 */
package com.dalvivo.seller.module.home.shop

import com.dalvivo.seller.module.home.shop.ItemMyShopExploreType.TYPE_OVERVIEW_PRODUCTS
import com.dalvivo.seller.pojo.model.OverviewProducts

class ItemMyShopExploreOverviewProducts(var overviewProducts: OverviewProducts) :
    ItemMyShopExplore(TYPE_OVERVIEW_PRODUCTS)
