/*
 * Wraps the suggested keywords as one home entry.
 */
package com.dalvivo.ecommerce.module.home

import com.dalvivo.ecommerce.module.search.model.SuggestKeyword

class ItemHomeCommerceTrending(var keywords: List<SuggestKeyword>) : ItemHomeCommerce(HomeCommerceItemType.ITEM_TRENDING) {
    /**
     * Returns "11", the kind's value, whatever keywords it holds.
     */
    override fun getDiffUtilId(): String {
        return itemType.value.toString();
    }
}
