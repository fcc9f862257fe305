/*
 * Explore item with no data of its own, typed only as TYPE_HEADER_SUGGEST_PRODUCTS.
 */
package com.dalvivo.ecommerce.module.shop.explore

class ItemShopExploreHeaderSuggestProducts : ItemShopExplore(ItemShopExploreType.TYPE_HEADER_SUGGEST_PRODUCTS)
