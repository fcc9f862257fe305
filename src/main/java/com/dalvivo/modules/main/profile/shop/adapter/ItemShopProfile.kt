/*
 * Base type for rows of the shop profile list. Each row has a ShopProfileItemType for choosing its
 * layout and a string id that DiffUtil uses to match rows.
 */
package com.dalvivo.modules.main.profile.shop.adapter

abstract class ItemShopProfile(val itemType: ShopProfileItemType) {
    abstract fun getDiffUtilId() : String
}
