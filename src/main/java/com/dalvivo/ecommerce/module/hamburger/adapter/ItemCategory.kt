/*
 * Holds the category list for the menu's category row, which is identified only by its type value.
 */
package com.dalvivo.ecommerce.module.hamburger.adapter

import com.dalvivo.ecommerce.pojo.model.SystemCategory

class ItemCategory(var categories: List<SystemCategory>) :
    ItemMenuHamburger(MenuHamburgerItemType.ITEM_CATEGORY) {
    override val diffUtilId: String get() = itemType.value.toString()
}
