/*
 * Holds users as one ITEM_USER_RESULT row; its diff id is "2", unlike the shop row's "1" though
 * both hold User lists.
 */
package com.dalvivo.ecommerce.module.search.adapter

import com.dalvivo.ecommerce.pojo.model.User

class ItemUserResult constructor(var userSuggests: List<User>) : ItemSearchProduct(
    ItemSearchProductType.ITEM_USER_RESULT
) {
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
