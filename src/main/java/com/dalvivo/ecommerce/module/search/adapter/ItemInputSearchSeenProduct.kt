/*
 * Holds seen products as one ITEM_SEEN_PRODUCT input row; the diff id is the type value as text.
 */
package com.dalvivo.ecommerce.module.search.adapter

import com.dalvivo.ecommerce.pojo.model.Product

class ItemInputSearchSeenProduct constructor(var products: List<Product>) : ItemInputSearch(
    InputSearchItemType.ITEM_SEEN_PRODUCT
) {
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
