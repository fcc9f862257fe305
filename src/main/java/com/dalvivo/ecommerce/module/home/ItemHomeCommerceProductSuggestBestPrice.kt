/*
 * Holds one product as a best-price suggestion entry.
 */
package com.dalvivo.ecommerce.module.home

import com.dalvivo.ecommerce.pojo.model.Product

class ItemHomeCommerceProductSuggestBestPrice(var product :Product) : ItemHomeCommerce(HomeCommerceItemType.ITEM_PRODUCT_SUGGEST_BEST_PRICE) {
    /**
     * The id is the product's id alone, not the kind, giving one identity per product.
     */
    override fun getDiffUtilId(): String {
        return product.id.toString();
    }
}
