/*
 * Holds users as one ITEM_SHOP_RESULT row in the search result list.
 */
package com.dalvivo.ecommerce.module.search.adapter

import com.dalvivo.ecommerce.pojo.model.User

class ItemShopResult constructor(var userSuggests: List<User>) : ItemSearchProduct(
    ItemSearchProductType.ITEM_SHOP_RESULT
) {
    /**
     * Returns "1", so this row's id never depends on the users it holds.
     */
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
