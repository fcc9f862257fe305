/*
 * Kinds of home list entries, each with an integer code.
 */
package com.dalvivo.ecommerce.module.blook.adapter

enum class HomeBLookItemType (val value: Int) {
    ITEM_LOADING(0),
    ITEM_B_LOOK_BANNER(1),
    ITEM_HASHTAG(2),
    ITEM_BLOG(3)
}
