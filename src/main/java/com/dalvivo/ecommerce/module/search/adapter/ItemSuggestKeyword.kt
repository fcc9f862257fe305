/*
 * Holds KeywordSuggest items as one ITEM_SUGGEST_KEY_WORD result row; the diff id is "0", the type
 * value.
 */
package com.dalvivo.ecommerce.module.search.adapter

import com.dalvivo.ecommerce.pojo.model.KeywordSuggest

class ItemSuggestKeyword constructor(var suggestKeywords: List<KeywordSuggest>) : ItemSearchProduct(ItemSearchProductType.ITEM_SUGGEST_KEY_WORD) {
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
