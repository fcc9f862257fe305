/*
 * Lists shop profile item kinds, each with a fixed integer, such as the voucher item's diff id.
 */
package com.dalvivo.modules.main.profile.shop.adapter

enum class ShopProfileItemType(val value: Int) {
    TYPE_BANNER(0),
    TYPE_GROUP_BUY(1),
    TYPE_HOT_DEAL(2),
    TYPE_REVIEW(3),
    TYPE_VOUCHER(4),
    TYPE_HOT_PRODUCT(5),
    TYPE_SHOP_PRODUCT(6)
}
