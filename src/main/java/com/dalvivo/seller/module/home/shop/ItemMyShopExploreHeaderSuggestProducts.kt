/*
 * Header entry with no data of its own; only its TYPE_HEADER_SUGGEST_PRODUCTS tag sets it apart
 * from the other entries.
 */
package com.dalvivo.seller.module.home.shop

import com.dalvivo.seller.module.home.shop.ItemMyShopExploreType.TYPE_HEADER_SUGGEST_PRODUCTS

class ItemMyShopExploreHeaderSuggestProducts : ItemMyShopExplore(TYPE_HEADER_SUGGEST_PRODUCTS)
