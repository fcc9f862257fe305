/*
 * Groups a product list into one suggestion-collection entry.
 */
package com.dalvivo.ecommerce.module.home

import com.dalvivo.ecommerce.pojo.model.Product

class ItemHomeCommerceProductSuggestCollection(var products :List<Product>) : ItemHomeCommerce(HomeCommerceItemType.ITEM_PRODUCT_SUGGEST_COLLECTION) {
    /**
     * The id is fixed at "9" from the kind, whatever the list holds.
     */
    override fun getDiffUtilId(): String {
        return itemType.value.toString();
    }
}
