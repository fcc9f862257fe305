/*
 * Base class for shop explore list entries; each entry carries an itemType that cannot be
 * reassigned after construction.
 */
package com.dalvivo.seller.module.home.shop

open class ItemMyShopExplore(val itemType: ItemMyShopExploreType)
