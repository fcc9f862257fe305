/*
 * Kinds of input search items, each paired with a distinct integer code from 0 through 4.
 */
package com.dalvivo.ecommerce.module.search.adapter

enum class InputSearchItemType (val value: Int) {
    ITEM_BANNER(0x00),
    ITEM_NEARLY_SEARCH(0x01),
    ITEM_SUGGEST_KEY_WORD(0x02),
    ITEM_SEEN_PRODUCT(0x03),
    ITEM_TOP_KEY_WORD(0x04)
}
