/*
 * Holds the banner list for the menu's promotion row, which is identified only by its type value.
 */
package com.dalvivo.ecommerce.module.hamburger.adapter

import com.dalvivo.ecommerce.pojo.model.BannerSystem

class ItemPromotion(var bannerSystems: List<BannerSystem>) :
    ItemMenuHamburger(MenuHamburgerItemType.ITEM_PROMOTION) {
    override val diffUtilId: String get() = itemType.value.toString()
}
