/*
 * Wraps the best-price product list as one home entry.
 */
package com.dalvivo.ecommerce.module.home

import com.dalvivo.ecommerce.pojo.model.Product

class ItemHomeCommerceBestPriceProducts(var products : List<Product>) : ItemHomeCommerce(HomeCommerceItemType.ITEM_BEST_PRICE_PRODUCTS) {
    /**
     * The id is the kind's value, "7", whatever the products, so two such entries would share an
     * id.
     */
    override fun getDiffUtilId(): String {
        return itemType.value.toString();
    }
}
