/*
 * Wraps one suggested product per home entry.
 */
package com.dalvivo.ecommerce.module.home

import com.dalvivo.ecommerce.pojo.model.Product

class ItemHomeCommerceProductSuggest(var product :Product) : ItemHomeCommerce(HomeCommerceItemType.ITEM_PRODUCT_SUGGEST) {
    /**
     * Unlike the list entries, the id is the product's id, so each product compares separately.
     */
    override fun getDiffUtilId(): String {
        return product.id.toString();
    }
}
