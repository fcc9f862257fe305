/*
 * Banner entry tagged TYPE_BANNER, holding a mutable banner string that may be null and is null by
 * default.
 */
package com.dalvivo.seller.module.home.shop

import com.dalvivo.seller.module.home.shop.ItemMyShopExploreType.TYPE_BANNER

class ItemMyShopExploreBanner(var banner: String? = null) : ItemMyShopExplore(TYPE_BANNER)
