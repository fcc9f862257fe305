/*
 * Wraps the filter models as a single ITEM_FILTER row in the search result list.
 */
package com.dalvivo.ecommerce.module.search.adapter

import com.dalvivo.ecommerce.module.search.model.FilterSearchModel

class ItemFilterSearch constructor(var filterSearchModels: List<FilterSearchModel>) : ItemSearchProduct(
    ItemSearchProductType.ITEM_FILTER
) {
    /**
     * Always returns "4", the ITEM_FILTER value, whatever the filters hold.
     */
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
