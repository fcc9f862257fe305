/*
 * Holds top keywords as one ITEM_TOP_KEY_WORD input row, reusing SuggestKeyword for its items; the
 * diff id is the type value.
 */
package com.dalvivo.ecommerce.module.search.adapter

import com.dalvivo.ecommerce.module.search.model.SuggestKeyword

class ItemInputSearchTopKeyword constructor(var topKeywords: List<SuggestKeyword>) : ItemInputSearch(
    InputSearchItemType.ITEM_TOP_KEY_WORD
) {
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
