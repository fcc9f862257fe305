/*
 * A row holding the shop's banners. Its diff id is the item type's value, so any banner row is
 * matched as the same row, and new banners update it in place.
 */
package com.dalvivo.modules.main.profile.shop.adapter

import com.dalvivo.authentication.pojo.model.Banner

class ItemShopProfileBanner(var shopProfileBanners: List<Banner>) :
    ItemShopProfile(itemType = ShopProfileItemType.TYPE_BANNER) {
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
