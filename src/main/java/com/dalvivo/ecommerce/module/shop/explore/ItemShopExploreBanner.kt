/*
 * Explore item carrying an optional banner string and always typed TYPE_BANNER.
 */
package com.dalvivo.ecommerce.module.shop.explore

class ItemShopExploreBanner(
    var banner: String? = null
) : ItemShopExplore(ItemShopExploreType.TYPE_BANNER)
