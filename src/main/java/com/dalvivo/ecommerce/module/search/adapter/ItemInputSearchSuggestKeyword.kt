/*
 * Holds suggested keywords as one ITEM_SUGGEST_KEY_WORD input row; its diff id is only the type
 * value, so it stays the same when the keywords change.
 */
package com.dalvivo.ecommerce.module.search.adapter

import com.dalvivo.ecommerce.module.search.model.SuggestKeyword

class ItemInputSearchSuggestKeyword constructor(var suggestKeywords: List<SuggestKeyword>) : ItemInputSearch(
    InputSearchItemType.ITEM_SUGGEST_KEY_WORD
) {
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
