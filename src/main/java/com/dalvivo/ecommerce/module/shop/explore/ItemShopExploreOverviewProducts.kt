/*
 * Explore item wrapping a non-null, reassignable OverviewProducts value and always typed
 * TYPE_OVERVIEW_PRODUCTS.
 */
package com.dalvivo.ecommerce.module.shop.explore

import com.dalvivo.ecommerce.pojo.model.OverviewProducts

class ItemShopExploreOverviewProducts(
    var overviewProducts: OverviewProducts
) : ItemShopExplore(ItemShopExploreType.TYPE_OVERVIEW_PRODUCTS)
