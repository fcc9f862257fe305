/*
 * Numbers the detail row view types, which onCreateViewHolder matches against.
 */
package com.dalvivo.ecommerce.module.blook.detail

enum class BLookDetailItemType(val value: Int) {
    ITEM_B_LOOK_DETAIL_HEADER(0),
    ITEM_B_LOOK_DETAIL_SECTION(1),
    ITEM_B_LOOK_DETAIL_SIMILAR_BLOG(2)
}
