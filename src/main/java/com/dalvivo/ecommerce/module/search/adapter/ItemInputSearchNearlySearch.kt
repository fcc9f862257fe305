/*
 * Holds recent search strings as one ITEM_NEARLY_SEARCH input row, identified only by its type
 * value.
 */
package com.dalvivo.ecommerce.module.search.adapter

class ItemInputSearchNearlySearch constructor(var nearlySearch: List<String>) : ItemInputSearch(
    InputSearchItemType.ITEM_NEARLY_SEARCH
) {
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
