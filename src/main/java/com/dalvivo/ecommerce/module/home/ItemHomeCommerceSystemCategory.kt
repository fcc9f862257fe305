/*
 * Holds the system categories as one home entry.
 */
package com.dalvivo.ecommerce.module.home

import com.dalvivo.ecommerce.pojo.model.SystemCategory

class ItemHomeCommerceSystemCategory(var categories: List<SystemCategory>) : ItemHomeCommerce(HomeCommerceItemType.ITEM_SYSTEM_CATEGORY) {
    /**
     * Returns "2" from the kind, so changes to the categories keep the same id.
     */
    override fun getDiffUtilId(): String {
        return itemType.value.toString();
    }
}
