/*
 * Wraps the system banner list as a single home entry.
 */
package com.dalvivo.ecommerce.module.home

import com.dalvivo.ecommerce.pojo.model.BannerSystem

class ItemHomeCommerceSystemBanner(var bannerSystems: List<BannerSystem>) : ItemHomeCommerce(HomeCommerceItemType.ITEM_SYSTEM_BANNER) {
    /**
     * Returns "1", the kind's value, regardless of which banners are held.
     */
    override fun getDiffUtilId(): String {
        return itemType.value.toString();
    }
}
