/*
 * Packs the custom collection products into one home entry.
 */
package com.dalvivo.ecommerce.module.home

import com.dalvivo.ecommerce.pojo.model.Product

class ItemHomeCommerceCustomCollection(var products : List<Product>) : ItemHomeCommerce(HomeCommerceItemType.ITEM_CUSTOM_COLLECTION) {
    /**
     * The id is "12", taken from the kind, not from the products.
     */
    override fun getDiffUtilId(): String {
        return itemType.value.toString();
    }
}
