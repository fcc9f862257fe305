/*
 * Base type for shop explore items, each fixed to one ItemShopExploreType at construction.
 */
package com.dalvivo.ecommerce.module.shop.explore

open class ItemShopExplore(
    val itemType: ItemShopExploreType
)
