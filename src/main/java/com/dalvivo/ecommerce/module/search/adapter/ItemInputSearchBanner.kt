/*
 * Holds the banners as one ITEM_BANNER input row whose diff id is that type's value as text.
 */
package com.dalvivo.ecommerce.module.search.adapter

import com.dalvivo.ecommerce.pojo.model.BannerSystem

class ItemInputSearchBanner constructor(var bannerSystems: List<BannerSystem>) : ItemInputSearch(
    InputSearchItemType.ITEM_BANNER
) {
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
